package com.velravik.video.message.model;

import android.support.annotation.NonNull;

/**
 * Base of the message list rows: the message id and its time (UTC milliseconds). Lists sort
 * newest first; two messages of the same class with the same id are equal.
 */
public abstract class AbstractMessage implements Comparable<AbstractMessage> {

    private String id;
    private long utcTime;

    public AbstractMessage() {
    }

    public AbstractMessage(String messageId) {
        this.id = messageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    @Override
    public int compareTo(@NonNull AbstractMessage other) {
        // Arguments are swapped, so a later time sorts first: 2000 comes before 1000.
        return Long.compare(other.utcTime, utcTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Subclasses never equal each other, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        String otherId = ((AbstractMessage) o).id;
        // Two messages with null ids are equal.
        return id != null ? id.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        // Uses the id only, matching equals; utcTime plays no part.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AbstractMessage{id='" + id + "', utcTime=" + utcTime + '}';
    }
}
