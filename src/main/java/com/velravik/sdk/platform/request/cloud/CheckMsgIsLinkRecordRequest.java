/*
 * Builds the CheckMsgIsLinkRecord request by zipping four parallel lists into one entry per
 * message; verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class CheckMsgIsLinkRecordRequest extends V3BaseRequest {

  public Body body = new Body();

  public CheckMsgIsLinkRecordRequest(int requestId, List<String> msgIdList, List<String> deviceIdList,
                                     List<Integer> chanNoList, List<Long> curTimeList) {
    super("CheckMsgIsLinkRecord", requestId);
    List<InnerBody> infos = new ArrayList<>();
    // msgIdList's size drives the loop: the other lists need at least as many elements, or get(i)
    // throws IndexOutOfBoundsException. Extra elements are ignored. For ids [a, b] and devices
    // [d1, d2], two entries pair a with d1 and b with d2.
    for (int i = 0; i < msgIdList.size(); i++) {
      InnerBody iBody = new InnerBody();
      iBody.msg_id = msgIdList.get(i);
      iBody.device_id = deviceIdList.get(i);
      // Unboxing a null Integer here throws NullPointerException.
      iBody.chan_no = chanNoList.get(i);
      iBody.cur_time = curTimeList.get(i);
      infos.add(iBody);
    }
    body.infos = infos;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public List<InnerBody> infos;
  }

  private class InnerBody {
    public String msg_id;
    public String device_id;
    public int chan_no;
    public long cur_time;
  }
}
