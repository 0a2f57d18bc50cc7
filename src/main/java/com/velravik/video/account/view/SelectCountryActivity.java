/*
 * Shows region dial codes for the user to pick one. The currently selected region is pinned as the
 * first row, and the choice is returned as the "COUNTRYCODE" result extra. The presenter loads the
 * regions and calls showCountryCodeList, which appends them to sourcelist, sorts them by first
 * letter and attaches CountryCodeAdapter. The adapter holds the same sourcelist object, so adapter
 * row p shows sourcelist index p-1. The SlideBar listener scrolls the list to the first region
 * whose first letter matches the touched letter. The "from" extra is echoed back only when it
 * equals ACC_COMPLAINT.
 */
package com.velravik.video.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.superapp.R;
import com.velravik.video.account.presenter.SelectCountryPresenterImpl;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.view.SlideBar;
import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectCountryActivity extends BaseActivity implements ISelectCountryView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitleBar;
    @BindView(R.id.img_titlebar_left)
    ImageView imgTitleLeft;
    @BindView(com.velravik.cloud.R.id.list)
    ListView listview;
    @BindView(R.id.slidebar)
    SlideBar mSlideBar;
    private CountryCodeAdapter adapter;
    private SelectCountryPresenterImpl selectCountryPresenter;
    /**
     * The single list shared by the adapter, the click handler and the SlideBar search, so all
     * three see the same sorted order.
     */
    private ArrayList<CountryCode> sourcelist = new ArrayList<>();
    private ArrayList<String> countryStringList = new ArrayList<>();
    private int from;
    /**
     * Callers pass this value as the "from" extra, and a click returns it unchanged.
     */
    public static int ACC_COMPLAINT = 1001;
    /**
     * Replaced in initViews by the caller's "COUNTRYCODE" extra, which may be null. The pinned row
     * checks for null, and a click overwrites the value.
     */
    private CountryCode selectCountry = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        selectCountryPresenter = new SelectCountryPresenterImpl(this);
        ButterKnife.bind(this);
        selectCountryPresenter.getCountryCodeList();
        initViews();
        setSlideBarTouch();
    }

    private void setSlideBarTouch() {
        mSlideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String s) {
                // Searches sourcelist in order for the first name whose first letter equals s. For
                // a Chinese first character, the letter is the first letter of its pinyin.
                // Otherwise the first character is compared exactly, including case. With an empty
                // list the loop never runs and the list scrolls to the top.
                int position = 0;
                for (int i = 0; i < sourcelist.size(); i++) {
                    if (Pinyin.isChinese(sourcelist.get(i).getRegionName().charAt(0))) {
                        if (Pinyin.toPinyin(sourcelist.get(i).getRegionName().charAt(0)).substring(0, 1).equals(s)) {
                            position = i;
                            break;
                        }
                    } else {
                        if (sourcelist.get(i).getRegionName().substring(0, 1).equals(s)) {
                            position = i;
                            break;
                        }
                    }
                    // When the last entry has been checked with no match, the method returns
                    // without scrolling.
                    if ((sourcelist.size() - 1) == i) {
                        return;
                    }
                }
                listview.setSelection(position);
            }
        });
    }

    private void initViews() {
        // Both extras are optional. A missing "from" becomes 0, which never matches ACC_COMPLAINT.
        selectCountry = (CountryCode) getIntent().getSerializableExtra("COUNTRYCODE");
        from = getIntent().getIntExtra("from",0);
        tvTitleBar.setText(R.string.countrycode);
        imgTitleLeft.setImageResource(R.drawable.close);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleleft() {
        finish();
    }

    @Override
    public void showDefaultList() {

    }

    @Override
    public void showCountryCodeList(GetRegionCodesResult countryCodeResult) {
        cancelLoading();
        Log.d("SelectCountry", "size = " + countryCodeResult.getCountryCodes().size());
        List<CountryCode> countryCodes = countryCodeResult.getCountryCodes();
        // Entries are appended, not replaced, so a second call to showCountryCodeList adds every
        // region again.
        sourcelist.addAll(countryCodes);

        // The sort mode is chosen from the name of the second region returned, so the list must
        // hold at least two entries.
        if (Pinyin.isChinese(countryCodeResult.getCountryCodes().get(1).getRegionName().charAt(0))) {
            Collections.sort(sourcelist, new Comparator<CountryCode>() {
                @Override
                public int compare(CountryCode lhs, CountryCode rhs) {
                    // Only the pinyin of the first character is compared, so two names starting
                    // with the same character compare equal. Collections.sort is stable, so such
                    // names keep the order in which they arrived.
                    String s1 = Pinyin.toPinyin(lhs.getRegionName().charAt(0));
                    String s2 = Pinyin.toPinyin(rhs.getRegionName().charAt(0));
                    return Collator.getInstance(Locale.ENGLISH).compare(s1, s2);
                }
            });
        } else {

            Collections.sort(sourcelist, new Comparator<CountryCode>() {
                @Override
                public int compare(CountryCode lhs, CountryCode rhs) {
                    // Non-Chinese names are compared in full with an English collator, which ranks
                    // letters alphabetically rather than by raw char code.
                    String s1 = lhs.getRegionName();
                    String s2 = rhs.getRegionName();
                    return Collator.getInstance(Locale.ENGLISH).compare(s1, s2);
                }
            });
        }
        // The adapter is created on the first load and only refreshed afterwards, since it already
        // holds sourcelist.
        if (adapter == null) {
            adapter = new CountryCodeAdapter(this, sourcelist);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showCountryFlagList() {

    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    /**
     * Caches the subviews of a row. Each holder is stored as the row view's tag so recycled rows
     * skip the findViewById calls.
     */
    class ViewHolder {
        RelativeLayout selectCountryRl;
        TextView tvLetter;
        ImageView imgCountryFlag;
        TextView tvCountry;
        ImageView imgSelect;

        public ViewHolder(View convertView) {
            selectCountryRl = (RelativeLayout) convertView.findViewById(R.id.select_country_layout);
            tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            imgCountryFlag = (ImageView) convertView.findViewById(R.id.img_flag_select_country);
            tvCountry = (TextView) convertView.findViewById(R.id.tv_country_select_country);
            imgSelect = (ImageView) convertView.findViewById(R.id.img_selected_country);
        }
    }

    class CountryCodeAdapter extends BaseAdapter implements SectionIndexer {

        private List<CountryCode> data;
        Activity context;

        public CountryCodeAdapter(Activity context, List<CountryCode> data) {
            this.data = data;
            this.context = context;
        }


        @Override
        public int getCount() {
            // The extra row is the pinned current selection; for example, 200 regions give 201
            // rows.
            return data == null ? 0 : data.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return data == null ? 0 : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with a null parent, so the layout parameters on the item's root are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.counrtylist_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            setData(holder, position);
            return convertView;
        }

        private void setData(final ViewHolder holder, final int position) {

            // The pinned row shows no section letter and any click handler left from reuse is cleared.
            if (position == 0) {
                holder.selectCountryRl.setOnClickListener(null);
                holder.tvLetter.setVisibility(View.GONE);
                holder.imgSelect.setVisibility(View.VISIBLE);
                // When no region was passed in, the pinned row's text and flag are left as they
                // were, which may be content from a recycled view.
                if (selectCountry!=null) {
                    holder.tvCountry.setText(selectCountry.getRegionName() + " (" + selectCountry.getPhoneCode() + ")");
                    // The flag is shown only for a non-null, non-empty URL. Otherwise it is
                    // hidden, so a recycled row does not keep an old image.
                    if (selectCountry.getFlagUrl() != null && !selectCountry.getFlagUrl().isEmpty()) {
                        holder.imgCountryFlag.setVisibility(View.VISIBLE);
                        Glide.with(SelectCountryActivity.this).load(selectCountry.getFlagUrl()).into(holder.imgCountryFlag);
                    }else
                        holder.imgCountryFlag.setVisibility(View.GONE);
                }

            } else {
                // Data rows are shifted by one for the pinned row; for example, row 5 shows data
                // index 4.
                Log.e("COUNTRYFLAG","country flag url :"+data.get(position - 1).getFlagUrl());
                // Unlike the pinned row, this path requires every region to have a non-null flag
                // URL.
                if(!data.get(position - 1).getFlagUrl().isEmpty()) {
                    holder.imgCountryFlag.setVisibility(View.VISIBLE);
                    Glide.with(SelectCountryActivity.this).load(data.get(position - 1).getFlagUrl()).into(holder.imgCountryFlag);
                }else
                    holder.imgCountryFlag.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the checkmark's space, so text stays aligned
                // with the pinned row.
                holder.imgSelect.setVisibility(View.INVISIBLE);
                holder.tvCountry.setText(data.get(position - 1).getRegionName() + " (" + data.get(position - 1).getPhoneCode() + ")");
                // A new listener is set on every bind, replacing the one from the row's previous
                // position, so a click always returns the region now shown.
                holder.selectCountryRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.imgSelect.setVisibility(View.VISIBLE);
                        selectCountry = sourcelist.get(position - 1);
                        Intent intent = new Intent();
                        intent.putExtra("COUNTRYCODE", (Serializable) sourcelist.get(position - 1));
                        // Only the ACC_COMPLAINT origin is passed back. Other callers get just the
                        // region.
                        if(from == ACC_COMPLAINT){
                            intent.putExtra("from",ACC_COMPLAINT);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                // Section headers: the first data row always shows its header, and later rows show
                // one only when their first letter differs from the row above. For example,
                // "Albania" followed by "Belgium" gives B vs A, so "B" is shown.
                if (position == 1) {
                    holder.tvLetter.setVisibility(View.VISIBLE);
                } else if (position > 1) {
                    String s1 = data.get(position - 2).getRegionName();
                    String s2 = data.get(position - 1).getRegionName();
                    if (sameFirstLetter(s1, s2)) {
                        holder.tvLetter.setVisibility(View.GONE);
                    } else {
                        holder.tvLetter.setText(String.valueOf(getFirstLetter(s2)));
                        holder.tvLetter.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        ///////////SectionIndexer//////////////////
        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
        /* 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置 */
            if (Pinyin.isChinese(data.get(0).getRegionName().charAt(0))) {
                // The loop runs from 0 to data.size() - 1 because getCount includes the pinned
                // row. sectionIndex is a char code, such as 67 for 'C'. A match returns i + 1 to
                // skip the pinned row, and no match returns -1.
                for (int i = 0; i < getCount() - 1; i++) {

                    String sortStr = Pinyin.toPinyin(data.get(i).getRegionName().charAt(0));
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == sectionIndex) {
                        return i + 1;
                    }
                }
            } else {

                for (int i = 0; i < getCount() - 1; i++) {

                    String sortStr = data.get(i).getRegionName();
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == sectionIndex) {
                        return i + 1;
                    }
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Maps an adapter row back to the char code of its region's first letter. Position
            // must be at least 1, because the pinned row has no data index. In the non-Chinese
            // case the character is returned as stored, without upper-casing.
            if (Pinyin.isChinese(data.get(0).getRegionName().charAt(0))) {
                return Pinyin.toPinyin(data.get(position - 1).getRegionName().charAt(0)).charAt(0);

            } else
                return data.get(position - 1).getRegionName().charAt(0);
        }

    }


    /**
     * Each first character goes through Pinyin.toPinyin and is then upper-cased, so "Chad" and
     * "Chile" both yield 'C' and share one section.
     */
    private boolean sameFirstLetter(String s1, String s2) {
        char l1 = Pinyin.toPinyin(s1.charAt(0)).toUpperCase().charAt(0);
        char l2 = Pinyin.toPinyin(s2.charAt(0)).toUpperCase().charAt(0);
        if (l1 == l2) {
            return true;
        } else
            return false;
    }

    /**
     * Uses the same conversion as sameFirstLetter, so a row's header text matches the letter that
     * the grouping compared.
     */
    private char getFirstLetter(String s) {
        return Pinyin.toPinyin(s.charAt(0)).toUpperCase().charAt(0);
    }
}
