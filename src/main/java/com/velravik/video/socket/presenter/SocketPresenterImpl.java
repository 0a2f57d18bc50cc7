/*
 * Links a socket/switch screen to a data model and decides per device whether it is handled as a
 * smart socket or, for any other first product type, as a smart switch. Most methods read the
 * device from the shared DeviceCache, pick the socket or switch branch, run an Rx request from the
 * model or the platform's IoT device service, and push the outcome to the view on the Android main
 * thread. The view is held weakly and reached only through getView. Each call site catches and
 * logs the exception getView throws when the view is gone, so the remaining view calls in that try
 * block are skipped. Power commands read the cached device's extend data to choose the target
 * state, and onGetMainStatus turns item statuses into the chief power status shown.
 */
package com.velravik.video.socket.presenter;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraintUtil;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SocketProductConfig;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.entity.SwitchProductConfig;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchPowerResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.socket.model.SocketModel;
import com.velravik.video.socket.view.SocketView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Keeps no request state between calls: each load or control method starts its own subscription,
 * and results are observed on the main thread.
 */
public class SocketPresenterImpl implements SocketPresenter {

    /**
     * Weak, so the presenter does not keep a discarded view reachable; once it is cleared, getView
     * throws and callbacks only print a stack trace.
     */
    WeakReference<SocketView> view;
    /**
     * Source of product configs, sub-item statuses and device lookups; power control does not use
     * it and goes to the platform service instead.
     */
    SocketModel model;

    /**
     * The view is wrapped at once, while the model is held strongly for the presenter's lifetime.
     */
    public SocketPresenterImpl(SocketModel model, SocketView view) {
        this.model = model;
        this.view = new WeakReference<SocketView>(view);
    }

    /**
     * Reports the first entry of the cached device's product type list; a device that is not
     * cached, or a null or empty list, sends nothing to the view.
     */
    @Override
    public void loadProductType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null && device.getProductTypes() != null && !device.getProductTypes().isEmpty()) {
            try {
                getView().onGetProductType(device.getProductTypes().get(0));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadPage(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        ProductType productType = getProductType(deviceId);
        // Both a cached device and a product type are required, otherwise no page is chosen and no
        // loading indicator is shown.
        if (device != null && productType != null) {
            // Only SMART_SOCKET uses the socket config; every other product type is treated as a
            // switch.
            if (productType == ProductType.SMART_SOCKET) {
                loadSocketPage(deviceId);
            } else {
                loadSwitchPage(deviceId);
            }
        }
    }

    /**
     * Shows loading, fetches the switch product config and picks the single or multi item layout
     * from its switch count. Loading is hidden on the config, on completion and on error, so a
     * normal run hides it twice.
     */
    private void loadSwitchPage(String deviceId) {
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // observeOn moves the callbacks to the main thread, so all view calls below run there.
        model.getSwitchProductConfig(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SwitchProductConfig>() {
                               @Override
                               public void onCompleted() {
                                   try {
                                       getView().hideLoading();
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   try {
                                       getView().hideLoading();
                                       getView().onError(e.getMessage());
                                   } catch (IllegalAccessException e1) {
                                       e1.printStackTrace();
                                   }
                               }

                               @Override
                               public void onNext(SwitchProductConfig productConfig) {
                                   try {
                                       getView().hideLoading();
                                       // A count of 0 or 1 gives the single view; for example
                                       // switch_number 3 gives the many view.
                                       if (productConfig.switch_number <= 1) {
                                           getView().showSingleItemView();
                                       } else {
                                           getView().showManyItemView();
                                       }
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                );

    }

    /**
     * Same flow as loadSwitchPage, but the layout is sized from the socket product config.
     */
    private void loadSocketPage(String deviceId) {
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        model.getSocketProductConfig(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SocketProductConfig>() {
                               @Override
                               public void onCompleted() {
                                   try {
                                       getView().hideLoading();
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   try {
                                       getView().hideLoading();
                                       getView().onError(e.getMessage());
                                   } catch (IllegalAccessException e1) {
                                       e1.printStackTrace();
                                   }
                               }

                               @Override
                               public void onNext(SocketProductConfig socketProductConfig) {
                                   try {
                                       getView().hideLoading();
                                       // Jacks and USB outlets count together: jackNum 1 with
                                       // usbNum 0 sums to 1 and gives the single view, while
                                       // jackNum 2 with usbNum 1 sums to 3 and gives the many
                                       // view.
                                       if (socketProductConfig.jackNum + socketProductConfig.usbNum <= 1) {
                                           getView().showSingleItemView();
                                       } else {
                                           getView().showManyItemView();
                                       }
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                );
    }

    /**
     * Single gate to the view: returns it while it is still referenced, otherwise throws the
     * checked IllegalAccessException that every caller catches and logs.
     */
    private SocketView getView() throws IllegalAccessException {
        if (view.get() == null)
            throw new IllegalAccessException("socket view is recycled!");
        return view.get();
    }

    /**
     * Loads per-item power statuses, then reports the derived chief status and item ids numbered
     * from 1. If the request fails it falls back to one OFF item and writes that fallback into the
     * cached device's extend data, so later loadPowerStatus and controlPowerStatus calls read it
     * too.
     */
    @Override
    public void loadSubItems(String deviceId) {
        try {
            ProductType productType = getProductType(deviceId);
            if (productType != null) {
                getView().showLoading();
                // 获取插口列表
                Observable<List<PowerStatus>> getItems;
                // Socket devices read jack statuses; any other type reads switch item statuses.
                if (productType == ProductType.SMART_SOCKET) {
                    getItems = model.getSocketSubItems(deviceId);
                } else {
                    getItems = model.getSwitchSubItems(deviceId);
                }

                // Errors are not passed to the view here; onError substitutes the single-item data
                // built below.
                getItems.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<PowerStatus>>() {
                                       @Override
                                       public void onCompleted() {
                                           try {
                                               getView().hideLoading();
                                           } catch (IllegalAccessException e) {
                                               e.printStackTrace();
                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           try {
                                               getView().hideLoading();
                                           } catch (IllegalAccessException e1) {
                                               e1.printStackTrace();
                                           }
                                           // 模拟插座或开关数据
                                           List<Integer> itemIds = new ArrayList<>();
                                           itemIds.add(1);

                                           // Fallback data: one item with id 1, powered OFF.
                                           PowerStatus status = PowerStatus.OFF;
                                           List<PowerStatus> powerStatuses = new ArrayList<>();
                                           powerStatuses.add(status);

                                           // The fallback is written to the cache only while the
                                           // device is still cached; the view is updated either
                                           // way.
                                           Device device = DeviceCache.getInstance().getDevice(deviceId);
                                           if (device != null) {
                                               // SMART_SWITCH is tested explicitly here, so every
                                               // other type, including SMART_SOCKET, gets socket
                                               // extend data.
                                               if (productType == ProductType.SMART_SWITCH) {
                                                   SwitchExtendData extendData;
                                                   // Existing switch extend data is reused, so fields
                                                   // other than the two set below keep their values;
                                                   // anything else is replaced with a new object.
                                                   if (device.getExtendData() != null
                                                           && device.getExtendData() instanceof SwitchExtendData) {
                                                       extendData = (SwitchExtendData) device.getExtendData();
                                                   } else {
                                                       extendData = new SwitchExtendData();
                                                   }
                                                   // Chief and item statuses are both forced OFF so the
                                                   // cached device matches what the view is told.
                                                   extendData.setChiefPowerStatus(PowerStatus.OFF);
                                                   extendData.setItemsPowerStatuses(powerStatuses);
                                                   device.setExtendData(extendData);
                                               } else {
                                                   SocketExtendData extendData;
                                                   if (device.getExtendData() != null
                                                           && device.getExtendData() instanceof SocketExtendData) {
                                                       extendData = (SocketExtendData) device.getExtendData();
                                                   } else {
                                                       extendData = new SocketExtendData();
                                                   }
                                                   extendData.setChiefPowerStatus(PowerStatus.OFF);
                                                   extendData.setItemsPowerStatuses(powerStatuses);
                                                   device.setExtendData(extendData);
                                               }

                                           }

                                           // With a single OFF item, onGetMainStatus reports OFF
                                           // and the view receives item ids [1].
                                           try {
                                               onGetMainStatus(getView(), powerStatuses);
                                               getView().onGetSubItemPowerStatus(itemIds);
                                               getView().hideLoading();
                                           } catch (IllegalAccessException e2) {
                                               e2.printStackTrace();
                                           }
                                       }

                                       @Override
                                       public void onNext(List<PowerStatus> powerStatuses) {
                                           // Item ids are positions counted from 1: three statuses
                                           // give ids [1, 2, 3].
                                           List<Integer> itemIds = new ArrayList<>();
                                           for (int i = 0; i < powerStatuses.size(); i++) {
                                               itemIds.add(i + 1);
                                           }
                                           try {
                                               // The chief status goes out before the item ids; for
                                               // example [OFF, ON, OFF] reports ON.
                                               onGetMainStatus(getView(), powerStatuses);
                                               getView().onGetSubItemPowerStatus(itemIds);
                                               getView().hideLoading();
                                           } catch (IllegalAccessException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                   }

                        );
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the device alias as the title, or the device id when the alias is null or empty; a
     * failed lookup sends nothing to the view.
     */
    @Override
    public void loadTitle(String deviceId) {
        model.getDevice(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Device>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(Device device) {
                                   String alias = device.getAlias();
                                   if (TextUtils.isEmpty(alias)) {
                                       alias = device.getDeviceId();
                                   }
                                   try {
                                       getView().showTitle(alias);
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }
                );
    }

    /**
     * Reads only the cache. The online type is reported for every cached device; power is reported
     * only when the device is ONLINE and its extend data is the class that matches its product
     * type.
     */
    @Override
    public void loadPowerStatus(String deviceId) {
        Device device;
        PowerStatus ps;
        try {
            device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null) {
                OnlineType onlineType = device.getOnlineType();
                getView().onGetOnlineType(onlineType);
                if (onlineType == OnlineType.ONLINE) {
                    DeviceExtendData extendData = device.getExtendData();
                    ProductType productType = getProductType(deviceId);
                    if (productType != null) {
                        // Sockets derive the chief status from their item statuses, while switches
                        // report their stored chief status directly.
                        if (productType == ProductType.SMART_SOCKET) {
                            if (extendData != null
                                    && extendData instanceof SocketExtendData) {
                                SocketExtendData sed = (SocketExtendData) extendData;
                                onGetMainStatus(getView(), sed.getItemsPowerStatuses());
                            }
                        } else {
                            if (extendData != null
                                    && extendData instanceof SwitchExtendData) {
                                SwitchExtendData sed = (SwitchExtendData) extendData;
                                ps = sed.getChiefPowerStatus();
                                getView().onGetChiefPowerStatus(ps);
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the device's power according to its cached state. Loading is shown before the
     * product type is checked, and the socket or switch helper hides it when its request reports
     * back.
     */
    @Override
    public void controlPowerStatus(String deviceId) {
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        ProductType productType = getProductType(deviceId);
        if (productType != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (productType == ProductType.SMART_SOCKET) {
                controlSocketPower(device);
            } else {
                controlSwitchPower(device);
            }
        }
    }

    /**
     * Chooses the target state from cached switch data and sends it through the platform switch
     * function with item number 0; the item statuses in the reply decide the chief status shown.
     */
    private void controlSwitchPower(Device device) {
        if (device != null
                && device.getExtendData() != null
                && device.getExtendData() instanceof SwitchExtendData) {
            SwitchExtendData sed = (SwitchExtendData) device.getExtendData();
            PowerStatus ps = null;
            // With exactly one item, that item's status is toggled; with a null list, no items or
            // two or more, the chief status is toggled instead.
            if (sed.getItemsPowerStatuses() != null
                    && !sed.getItemsPowerStatuses().isEmpty()
                    && sed.getItemsPowerStatuses().size() <= 1) {
                if (sed.getItemsPowerStatuses().size() == 1) {
                    PowerStatus status = sed.getItemsPowerStatuses().get(0);
                    if (status == PowerStatus.ON) {
                        ps = PowerStatus.OFF;
                    } else {
                        ps = PowerStatus.ON;
                    }
                }
            } else {
                // Anything but ON, including a null chief status, becomes ON: chief OFF gives ON,
                // chief ON gives OFF.
                if (sed.getChiefPowerStatus() != PowerStatus.ON) {
                    ps = PowerStatus.ON;
                } else {
                    ps = PowerStatus.OFF;
                }
            }

            Velravik.get().getIotDeviceService()
                    .getSmartSwitchFunc(device)
                    .controlSwitchPower(8732, 0, ps)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlSwitchPowerResult>() {
                                   // Loading is hidden in onError and onNext, not here.
                                   @Override
                                   public void onCompleted() {
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       try {
                                           getView().hideLoading();
                                       } catch (IllegalAccessException e1) {
                                           e1.printStackTrace();
                                       }
                                   }

                                   @Override
                                   public void onNext(ControlSwitchPowerResult controlSwitchPowerResult) {
                                       try {
                                           getView().hideLoading();
                                           // The chief status is recomputed from the reply's item
                                           // statuses rather than taken from the requested value.
                                           onGetMainStatus(getView(), controlSwitchPowerResult.getSubItemsStatus());
                                       } catch (IllegalAccessException e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
                    );
        }
    }

    /**
     * Reports ON if any item is ON and OFF otherwise, stopping at the first ON; for example [OFF,
     * ON, OFF] gives ON and an empty list gives OFF. The list must not be null, because its size
     * is read.
     */
    private void onGetMainStatus(SocketView view, List<PowerStatus> subItemsStatus) {
        PowerStatus status = PowerStatus.OFF;
        for (int i = 0; i < subItemsStatus.size(); i++) {
            PowerStatus powerStatus = subItemsStatus.get(i);
            if (powerStatus == PowerStatus.ON) {
                status = PowerStatus.ON;
                break;
            }
        }
        view.onGetChiefPowerStatus(status);
    }

    /**
     * Toggles a socket using cached SocketExtendData. A single-jack socket flips item 1 based on
     * its own status; any other jack count flips the chief status and passes item number 0.
     * Nothing is sent when the device or its socket extend data is missing.
     */
    private void controlSocketPower(final Device device) {
        if (device != null) {
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null
                    && extendData instanceof SocketExtendData) {

                PowerStatus targetPower;
                final int itemNum;

                SocketExtendData sed = (SocketExtendData) extendData;
                int jackCount = sed.getJackCount();
                // jackCount 1 reads the first item status, so the item list must hold at least one
                // entry; for example item ON gives target OFF.
                if (jackCount == 1) {
                    PowerStatus status = sed.getItemsPowerStatuses().get(0);
                    if (status == PowerStatus.ON) {
                        targetPower = PowerStatus.OFF;
                    } else {
                        targetPower = PowerStatus.ON;
                    }
                    itemNum = 1;
                } else {
                    // Chief ON gives OFF; OFF or null gives ON.
                    PowerStatus chiefPowerStatus = sed.getChiefPowerStatus();
                    if (chiefPowerStatus == PowerStatus.ON) {
                        targetPower = PowerStatus.OFF;
                    } else {
                        targetPower = PowerStatus.ON;
                    }
                    itemNum = 0;
                }

                try {
                    // A call in this chain declares NotSupportFuncException; it is caught below
                    // and only logged, and then no request is subscribed.
                    Velravik.get().getIotDeviceService()
                            .getSmartSocketFunc(device)
                            .controlSocketPower(1982, itemNum, targetPower)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ControlSocketPowerResult>() {
                                           @Override
                                           public void onCompleted() {
                                               try {
                                                   getView().hideLoading();
                                               } catch (IllegalAccessException e) {
                                                   e.printStackTrace();
                                               }
                                           }

                                           // Unlike the switch path, the error message is passed
                                           // to the view before loading is hidden.
                                           @Override
                                           public void onError(Throwable e) {
                                               try {
                                                   getView().onError(e.getMessage());
                                                   getView().hideLoading();
                                               } catch (IllegalAccessException e1) {
                                                   e1.printStackTrace();
                                               }
                                           }

                                           @Override
                                           public void onNext(ControlSocketPowerResult result) {
                                               try {
                                                   // The chief status comes from the cached device's
                                                   // item statuses, read again when the reply arrives,
                                                   // so the extend data must still be SocketExtendData.
                                                   // The number of item ids comes from the reply: a
                                                   // reply with two sub-items gives ids [1, 2].
                                                   SocketExtendData extendData = (SocketExtendData)
                                                           device.getExtendData();
                                                   onGetMainStatus(getView(), extendData.getItemsPowerStatuses());

                                                   List<Integer> itemIds = new ArrayList<>();
                                                   for (int i = 1; i <= result.getSubItemsStatus().size(); i++) {
                                                       itemIds.add(i);
                                                   }
                                                   getView().onGetSubItemPowerStatus(itemIds);

                                                   getView().hideLoading();
                                               } catch (IllegalAccessException e) {
                                                   e.printStackTrace();
                                               }
                                           }
                                       }
                            );
                } catch (NotSupportFuncException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks which control commands the device's socket or switch function supports and tells the
     * view whether the matching definite-time command is among them; a failed query sends nothing
     * to the view.
     */
    @Override
    public void checkSupportTimeTask(String deviceId) {
        ProductType type = getProductType(deviceId);
        if (type != null) {
            Class funcClass;
            final SupportControlCmd cmd;
            // The function class and the command must match: socket function with the socket
            // definite-time command, or switch function with the switch one.
            if (type == ProductType.SMART_SOCKET) {
                funcClass = SmartSocketFunc.class;
                cmd = SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME;
            } else {
                funcClass = SmartSwitchFunc.class;
                cmd = SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME;
            }

            // The lookup is keyed by device id and function class; only the keys of the returned
            // map are checked, and the constraint values are not used.
            IotDeviceConstraintUtil.getIotDeviceConstranintByFunc(deviceId, funcClass)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HashMap<SupportControlCmd, IotDeviceConstraint>>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {

                                   }

                                   @Override
                                   public void onNext(HashMap<SupportControlCmd, IotDeviceConstraint> cmdMap) {
                                       try {
                                           if (cmdMap.containsKey(cmd)) {
                                               getView().supportTimeTask(true);
                                           } else {
                                               getView().supportTimeTask(false);
                                           }
                                       } catch (IllegalAccessException e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
                    );
        }
    }

    /**
     * Returns the first cached product type, or null when the device is not cached or has no
     * types. The callers in this class skip their branching on null and otherwise split
     * SMART_SOCKET from every other type.
     */
    private ProductType getProductType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null
                && device.getProductTypes() != null
                && !device.getProductTypes().isEmpty()) {
            return device.getProductTypes().get(0);
        }
        return null;
    }

    /**
     * Passes the result of DeviceHelper.isMyDevice to the view for a cached device; a device that
     * is not cached sends nothing.
     */
    @Override
    public void loadDeviceOwner(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            boolean myDevice = DeviceHelper.isMyDevice(device);
            try {
                getView().onGetDeviceIsMine(myDevice);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
