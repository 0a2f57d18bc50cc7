/*
 * Backs an AutoCompleteTextView dropdown of previously used account names, where each row shows a
 * name and a delete button. The filter keeps the names that start with the typed text. It builds
 * them from a snapshot of the full list and swaps the result into mList in publishResults.
 * getCount, getItem and getView all read mList, so the dropdown shows the latest filter result.
 * Deleting a row removes the name from the adapter's lists and from the user cache, and closes the
 * dropdown once no rows remain.
 */
package com.velravik.video.account.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;

import java.util.ArrayList;
import java.util.List;

public class AccAdapter extends ArrayAdapter<String> implements Filterable{

    private Context context;

    /**
     * Current rows: starts as the list passed in, then is replaced by each filter result.
     */
    private List<String> mList;

    /**
     * Built up front by the three-argument constructor; getFilter also creates it on demand if it
     * is still null.
     */
    public ArrayFilter mFilter;

    /**
     * Full list captured at the first filter call; filtering always starts from this list, not
     * from mList.
     */
    private ArrayList<String> mUnfilteredData;

    /**
     * Kept so the delete handler can close the dropdown once the last entry is gone.
     */
    private AutoCompleteTextView autoCompleteTextView;

    /**
     * getView inflates its own row layout, so this resource id does not shape the rows drawn by
     * getView.
     */
    public AccAdapter(Context context,AutoCompleteTextView auto, int resource,List<String> lst){
        super(context, resource, lst);
        this.context = context;
        this.mList = lst;
        autoCompleteTextView = auto;
    }

    /**
     * Passes 0 as the resource, repeats the assignments of the other constructor, and creates the
     * filter here rather than on first use.
     */
    public AccAdapter(Context context,AutoCompleteTextView auto, List<String> lst){
        this(context, auto,0, lst);
        this.mList = lst;
        this.context = context;
        this.mFilter = getFilter();
    }

    @Override
    public int getCount() {
        // With no list, the dropdown has zero rows.
        return mList == null? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        // Reads from the filtered mList, so positions refer to the current filter result, not the
        // full history.
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View-holder reuse: a recycled row keeps its TextView and Button in its tag, so views are
        // inflated and looked up only for new rows.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.history_account_layout, null);
            holder = new ViewHolder();
            holder.mAcc = (TextView) convertView.findViewById(R.id.account_name);
            holder.mDelete = (Button) convertView.findViewById(R.id.account_delete);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // username is final so the click listener below can capture it.
        final String username = mList.get(position);
        if (username != null) {
            holder.mAcc.setText(username);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new String[1])[0] = username;
                    // Removes the name from the superclass list, mList and the unfiltered
                    // snapshot, and they can be the same list object; deleting it from the user
                    // cache makes the removal persist.
                    AccAdapter.this.remove(username);
                    mList.remove(username);
                    if (mUnfilteredData != null) {
                        mUnfilteredData.remove(username);
                    }
                    List<String> names = new ArrayList<>();
                    UserCache.getCache().deleteUserCache(username);
                    // The dropdown is dismissed only when the last visible row is removed, and
                    // only if the field is shown.
                    if(getCount() <= 0){
                        if(autoCompleteTextView.isShown()){
                            autoCompleteTextView.dismissDropDown();
                        }
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public ArrayFilter getFilter() {
        // Creates one filter on first use and returns the same instance afterwards.
        if(mFilter == null){
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    class ViewHolder {
        public TextView mAcc;
        public Button mDelete;
    }

    /**
     * <p>An array filter constrains the content of the array adapter with a prefix. Each item that
     * does not start with the supplied prefix is removed from the list.</p>
     */
    class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // A snapshot of the full list is taken on the first filter only; deletions from the
            // dropdown are also removed from it.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<String>(mList);
            }

            // An empty or null prefix returns the snapshot object itself, not a copy, so
            // publishing it makes mList and mUnfilteredData the same list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<String> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            }else {
                String prefixString = prefix.toString();

                ArrayList<String> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<String> newValues = new ArrayList<String>(count);

                for (int i = 0; i < count; i++) {
                    String userEntity = unfilteredValues.get(i);
                    if (userEntity != null) {
                        if(userEntity.startsWith(prefixString)){
                            newValues.add(userEntity);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            //noinspection unchecked
            mList = (List<String>) results.values;
            // Android runs publishResults on the UI thread after performFiltering. A non-empty
            // result refreshes the rows, while an empty one calls notifyDataSetInvalidated
            // instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
