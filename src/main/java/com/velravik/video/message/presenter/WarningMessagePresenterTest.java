/*
 * Implements the presenter contract without any network: loadWarningMessage hands the view a list
 * holding one randomly filled WarningMessage whatever the arguments, while checkCloudInfo and
 * setDevMsgRead do nothing.
 */
package com.velravik.video.message.presenter;

import android.content.Context;

import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageManager;
import com.velravik.video.message.util.RandomUtil;
import com.velravik.video.message.view.WarningMessageViewInterface;

import java.util.Arrays;

public class WarningMessagePresenterTest implements WarningMessagePresenterInterface {
  private WarningMessageViewInterface viewInterface;
  private Context context;
  private WarningMessageManager dataManager;

  public WarningMessagePresenterTest() {}
  public WarningMessagePresenterTest(WarningMessageViewInterface viewInterface) {
    this.viewInterface = viewInterface;
    dataManager = WarningMessageManager.getInstance();
  }
  /**
   * Chains to the one-argument constructor for the view and data manager, then keeps context,
   * which mockWarningMessage needs for the random icon.
   */
  public WarningMessagePresenterTest(WarningMessageViewInterface viewInterface, Context context) {
    this(viewInterface);
    this.context = context;
  }

  @Override
  public void checkCloudInfo(String deviceId) {
  }

  @Override
  public void loadWarningMessage(String deviceId, long endTime, int quantity) {
    WarningMessage warningMessage = mockWarningMessage();
    viewInterface.onLoadWarningMessage(Arrays.asList(warningMessage));
  }

  @Override
  public void setDevMsgRead(String deviceId, long readTime) {

  }

  /**
   * Fills each field with fresh random values; unlike the network-backed presenter it sets no push
   * message or thumbnail path.
   */
  private WarningMessage mockWarningMessage(){
    WarningMessage message=new WarningMessage();
    message.setId(RandomUtil.randomString(20));
    message.setUtcTime(RandomUtil.randomLong());
    message.setMsgTitle(RandomUtil.randomString(10));
    message.setMsgIcon(RandomUtil.randomDrawable(context));
    message.setDeviceId(RandomUtil.randomString(10));
    message.setCloudOpened(RandomUtil.randomBoolean());
    return message;
  }

}
