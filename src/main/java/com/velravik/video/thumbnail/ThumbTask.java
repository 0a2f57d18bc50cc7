/*
 * Base for runnable thumbnail jobs that carry an id and a priority. Equality and hashing use only
 * the exact class and the id, so two jobs of one class with the same id count as one whatever
 * their priorities.
 */
package com.velravik.video.thumbnail;

public abstract class ThumbTask implements Runnable {

    protected final String id;
    protected final long priority;

    protected ThumbTask(String id, long priority) {
        this.id = id;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public long getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThumbTask thumbTask = (ThumbTask) o;
        return id.equals(thumbTask.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
