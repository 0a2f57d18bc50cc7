/*
 * Displays one device as a card whose layout is inflated and wired up at construction. A caller
 * passes a Device to bind, which stores it and fills in the alias, the share icon and owner label
 * (chosen by ownership), and the status icon, status text and offline tips (chosen by online
 * state). Clicks on the share button or the tips footer reach onClick, which reads the stored
 * device. So bind must run before either view is tapped.
 */
package com.velravik.video.digitalphotos;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.sharedevice.util.ShareUtil;

public class EPhotoCard extends LinearLayout {

    @BindView(R.id.ephoto_icon)
    ImageView mEphotoIcon;
    @BindView(R.id.device_wifi_status)
    TextView mDeviceWifiStatus;
    @BindView(R.id.tips_body)
    TextView mTipsBody;
    @BindView(R.id.tips_footer)
    TextView mTipsFooter;
    @BindView(R.id.share)
    ImageButton mShare;
    @BindView(R.id.from)
    TextView mFrom;
    @BindView(R.id.user)
    TextView mUser;
    @BindView(R.id.tv_dev_alias)
    TextView mDevAliasTv;

    /**
     * Set by bind and read by onClick. It stays null until bind is called.
     */
    private Device device;

    public EPhotoCard( Context context ) {
        super(context);
        init();
    }

    public EPhotoCard( Context context, @Nullable AttributeSet attrs ) {
        super(context, attrs);
        init();
    }

    public EPhotoCard( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this. The layout is inflated into this view before binding
     * because ButterKnife.bind looks up the annotated ids inside it.
     */
    private void init() {
        inflate(getContext(), R.layout.ephoto_card, this);
        ButterKnife.bind(this);
    }

    public void bind( Context mContext, Device device ) {
        this.device = device;
        bindDeviceType(mContext, device);
    }

    private void bindDeviceType( Context mContext, Device device ) {
        // A null alias shows the device id instead, so the label is not left blank by a missing
        // alias.
        mDevAliasTv.setText(device.getAlias() == null ? device.getDeviceId() : device.getAlias());
        // For a device owned by someone else, the share button shows a head image and the
        // from/user labels name the owner. For the user's own device those labels become
        // INVISIBLE, which keeps their space so the layout does not shift.
        if (!DeviceHelper.isMyDevice(device)) {
            mShare.setImageResource(R.drawable.head);
            mFrom.setVisibility(VISIBLE);
            mUser.setVisibility(VISIBLE);
            mUser.setText(DeviceHelper.getDeviceOwnerAlias(device));

        } else {
            mShare.setImageResource(R.drawable.ic_share);
            mFrom.setVisibility(INVISIBLE);
            mUser.setVisibility(INVISIBLE);
        }
        // Only OFFLINE counts as offline. Any other online type takes the online branch, which
        // hides the tips with GONE so they take up no space.
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            mEphotoIcon.setImageResource(R.drawable.ephoto_offline_icon);
            mDeviceWifiStatus.setText(device.getAlias() +" offline" );
            mTipsBody.setVisibility(VISIBLE);
            mTipsFooter.setVisibility(VISIBLE);
        } else {
            mEphotoIcon.setImageResource(R.drawable.ephoto_online_icon);
            mDeviceWifiStatus.setText(device.getAlias() + " online");
            mTipsBody.setVisibility(GONE);
            mTipsFooter.setVisibility(GONE);
        }
    }

    /**
     * Only the share button and the tips footer are routed here, and the id check picks the
     * action.
     */
    @OnClick({ R.id.share, R.id.tips_footer })
    public void onClick( View view ) {
        if (view.getId() == R.id.share) {
            // Tapping share on another user's device does nothing; only the user's own devices
            // open the share flow.
            if (DeviceHelper.isMyDevice(device)) {
                ShareUtil.judgeShareDevJumpActivity(getContext(), device.getDeviceId());
            }
        } else if (view.getId() == R.id.tips_footer) {
            WifiHelpActivity.startActivity(getContext(), device.getDeviceId() );
        }
    }
}
