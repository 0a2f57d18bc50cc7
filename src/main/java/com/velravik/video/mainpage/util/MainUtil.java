/*
 * Groups devices into display categories for the main page and turns those categories into a sort
 * order, icons, names and status text. It also has helpers for swapping fragments and animating
 * list rows. Category lookups first pass the product type through getSimilarType, which folds
 * related types onto one representative, so IPC, DVR, NVR and DV all count as IPC.
 * getCategoriesFromDevices takes each device's first product type, folds it, drops duplicates and
 * sorts the result by the fixed ranking in compareMap. Strings come from the application
 * singleton's resources, so the application must exist before the text and name methods run.
 */
package com.velravik.video.mainpage.util;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.View;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MainUtil {

    /**
     * Milliseconds; animateListViewItem uses it as the upper limit on each row's start delay.
     */
    public static final long ANIMATION_DURATION = 400;
    public static final long ANIMATION_DURATION_SHORT = 200;

    public static List<ProductType> getCategoriesFromDevices(List<Device> dataList) {
        List<ProductType> categoryList = new ArrayList<>();
        if (dataList == null) {
            return categoryList;
        }
        // 分开设备类别
        for (Device device : dataList) {
            // Devices that are null or have no product types are skipped here, because
            // getDeviceMajorType would throw for an empty type list.
            if (device == null || device.getProductTypes() == null || device.getProductTypes().isEmpty()) {
                continue;
            }
            ProductType productType = getDeviceMajorType(device);
            // Collapses duplicates after folding, so devices typed IPC, NVR and HUB yield just IPC
            // and HUB.
            if (!categoryList.contains(productType)) {
                categoryList.add(getDeviceMajorType(device));
            }
        }
        categoryList = sortCategories(categoryList);
        return categoryList;
    }

    public static List<Device> sortDevices(List<Device> dataList) {
        // Sorts the caller's list in place and returns that same list, not a copy.
        Collections.sort(dataList, new DeviceHelper.DeviceComparator());
        return dataList;
    }

    public static List<ProductType> sortCategories(List<ProductType> categoryList) {
        Collections.sort(categoryList, new Comparator<ProductType>() {

            @Override
            public int compare(ProductType lhs, ProductType rhs) {
                return compareProductType(lhs, rhs);
            }
        });
        return categoryList;
    }


    /**
     * Rank per folded category, where a lower number sorts earlier. It is filled on the first
     * comparison, not when the class loads.
     */
    static final Map<ProductType, Integer> compareMap = new ArrayMap<ProductType, Integer>();

    private static int compareProductType(ProductType lhs, ProductType rhs) {
        // Both sides are folded first, so AIR_CONDITION ranks as TEMPERATURE_CONTROL (3).
        lhs = getSimilarType(lhs);
        rhs = getSimilarType(rhs);
        if (compareMap.isEmpty()) {
            compareMap.put(ProductType.IPC, 0);
            compareMap.put(ProductType.DOORBELL, 1);
            compareMap.put(ProductType.VISUAL_GARAGE_DOOR, 2);
            compareMap.put(ProductType.TEMPERATURE_CONTROL, 3);
            compareMap.put(ProductType.SMART_LIGHT, 4);
            compareMap.put(ProductType.SMART_SOCKET, 5);
            compareMap.put(ProductType.SMART_CURTAIN, 6);
            compareMap.put(ProductType.BODY_SENSING, 7);
            compareMap.put(ProductType.HUB, 8);
        }
        boolean lhsContained = compareMap.containsKey(lhs);
        boolean rhsContained = compareMap.containsKey(rhs);
        int result = 0;
        // Ranked types come before unranked ones such as SYLPH or SMART_PHOTO. Two unranked types
        // compare equal, and since Collections.sort is stable they keep their input order.
        if (lhsContained && !rhsContained) {
            return -1;
        } else if (!lhsContained && rhsContained) {
            return 1;
        } else if (lhsContained && rhsContained) {
            // Difference of ranks, e.g. DOORBELL (1) against HUB (8) gives -7, so DOORBELL sorts
            // first.
            result = compareMap.get(lhs) - compareMap.get(rhs);
        }
        return result;
    }


    public static void switchFragment(FragmentManager fragmentManager, Fragment fragment, int containerRid) {
        switchFragment(fragmentManager, fragment, containerRid, false);
    }

    public static void switchFragment(FragmentManager fragmentManager, Fragment fragment, int containerRid, boolean anim) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        // Requires a non-null manager and fragment; checkNotNull throws NullPointerException
        // before any transaction starts.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (anim) {
            // Arguments follow setCustomAnimations order: enter, exit, then the pop-enter and
            // pop-exit used when going back.
            transaction.setCustomAnimations(R.anim.fragment_enter_in, R.anim.fragment_enter_out,
                    R.anim.fragment_exit_in, R.anim.fragment_exit_out);
        }
        // Tagging with the fragment's class name lets findFragmentByTag locate it later.
        transaction.replace(containerRid, fragment, fragment.getClass().getName());
        // Recording the replace on the back stack makes the back button restore the previous
        // fragment.
        transaction.addToBackStack(null);
        // Unlike commit, this does not throw when the activity state is already saved, but the
        // change can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public static void removeAllFragments(final FragmentManager fragmentManager) {
    }

    /**
     * 确认实例非空，若实例为空则抛出{@link NullPointerException}
     *
     * @param instance
     * @param <T>
     * @return 实例本身
     * @throws NullPointerException
     */
    public static <T> T checkNotNull(T instance) {
        if (instance == null) {
            throw new NullPointerException(" instance is null ");
        }
        return instance;
    }


    public static ProductType getDeviceMajorType(Device device) {
        if (device == null) {
            // A null device gives null rather than an exception.
            return null;
        } else {
            List<ProductType> types = device.getProductTypes();
            if (types == null || types.isEmpty()) {
                throw new NullPointerException("device has no product fwType :" + device);
            }
            // Only the first listed type counts, folded, so a device typed [DVR, ...] is an IPC.
            return getSimilarType(types.get(0));
        }
    }

    public static List<Device> getSameTypeDevices(ProductType productType) {
        List<Device> list = new ArrayList<>();
        ProductType thisType = getSimilarType(productType);
        // Scans every cached device. A device whose type list is empty makes getDeviceMajorType
        // throw.
        List<Device> all = DeviceCache.getInstance().getAllDevices();
        for (Device d : all) {
            // Enum identity works because both sides are folded representatives.
            if (getDeviceMajorType(d) == thisType) {
                list.add(d);
            }
        }
        return list;
    }

    public static ProductType getSimilarType(ProductType productType) {
        // Types with no case below, such as SMART_LOCK, map to themselves. A null argument throws
        // NullPointerException from the switch.
        ProductType thisType = productType;
        switch (productType) {
            case IPC:
            case DVR:
            case NVR:
            case DV:
                thisType = ProductType.IPC;
                break;
            case DOORBELL:
                thisType = ProductType.DOORBELL;
                break;
            case SMART_SOCKET:
            case SMART_SWITCH:
            case ON_OFF_CONTROL:
                thisType = ProductType.SMART_SOCKET;
                break;
            case TEMPERATURE_CONTROL:
            case AIR_CONDITION:
                thisType = ProductType.TEMPERATURE_CONTROL;
                break;
            case SMART_CURTAIN:
                thisType = ProductType.SMART_CURTAIN;
                break;
            case SMOKE_DETECTOR:
            case DOOR_MAGNET:
            case SENSOR_BELL:
            case BODY_SENSING:
            case HUMAN_BODY_SENSER:
                thisType = ProductType.BODY_SENSING;
                break;
            case VISUAL_GARAGE_DOOR:
                thisType = ProductType.VISUAL_GARAGE_DOOR;
                break;
            case SMART_LIGHT:
            case FLOOR_LIGHT:
                thisType = ProductType.SMART_LIGHT;
                break;
            case SYLPH:
                thisType = ProductType.SYLPH;
                break;
            case HUB:
                thisType = ProductType.HUB;
                break;
            case SMART_PHOTO:
                thisType = ProductType.SMART_PHOTO;
                break;
        }
        return thisType;
    }

    public static List<ProductType> getAllSimilarProductType(ProductType productType) throws IllegalAccessException {
        List<ProductType> fwList = new ArrayList<>();
        ProductType thisType = getSimilarType(productType);
        // Enum constants are public static fields, so getFields plus isEnumConstant lists every
        // ProductType constant.
        for (Field f : ProductType.class.getFields()) {
            if (f == null || !f.isEnumConstant()) {
                continue;
            }
            // Static field, hence the null receiver. Field.get is why IllegalAccessException is
            // declared.
            ProductType pt = (ProductType) f.get(null);
            // The input's own constant is included. For SMART_SOCKET the result holds
            // SMART_SOCKET, SMART_SWITCH and ON_OFF_CONTROL.
            if (thisType == getSimilarType(pt)) {
                fwList.add(pt);
            }
        }
        return fwList;
    }

    public static int getCategoryIcon(ProductType productType) {
        int icon = R.drawable.temp;

        switch (getSimilarType(productType)) {
            case IPC:
                icon = R.drawable.ipc;
                break;
            case DOORBELL:
                icon = R.drawable.bell;
                break;
            case TEMPERATURE_CONTROL:
            case SYLPH:
                icon = R.drawable.temp;
                break;
            case SMART_SOCKET:
                icon = R.drawable.socket;
                break;
            case SMART_LIGHT:
                icon = R.drawable.light;
                break;
            case SMART_CURTAIN:
                icon = R.drawable.curtain;
                break;
            case VISUAL_GARAGE_DOOR:
                icon = R.drawable.garage;
                break;
            case BODY_SENSING:
                icon = R.drawable.hone_sensors;
                break;
            case HUB:
                icon = R.drawable.homen_hub;
                break;
            case SMART_PHOTO:
                icon = R.drawable.smart_phone;
                break;
            case SMART_LOCK:
                icon = R.drawable.smart_lock;
                break;
            // Any folded type without a case here, including ones that fold to themselves, gets
            // the close drawable.
            default:
                icon = R.drawable.close;
        }
        return icon;
    }

    public static int getCategoryName(ProductType productType) {
        int resId = 0;
        switch (getSimilarType(productType)) {
            case IPC:
                resId = R.string.ipc;
                break;
            case DOORBELL:
                resId = R.string.bell;
                break;
            case TEMPERATURE_CONTROL:
                resId = R.string.temperature;
                break;
            case SMART_SOCKET:
                resId = R.string.socket;
                break;
            case SMART_LIGHT:
                resId = R.string.light;
                break;
            case SMART_CURTAIN:
                resId = R.string.curtain;
                break;
            case VISUAL_GARAGE_DOOR:
                resId = R.string.garage;
                break;
            case BODY_SENSING:
                resId = R.string.sensor;
                break;
            case SYLPH:
                resId = R.string.sylph;
                break;
            case HUB:
                resId = R.string.hub;
                break;
            case SMART_PHOTO:
                resId = R.string.photoframe;
                break;
            case SMART_LOCK:
                resId = R.string.smartlock;
                break;
            default:
                // Types without a case get the unknown string.
                resId = R.string.unknown;
        }
        return resId;
    }

    public static String getCategoryNameString(ProductType productType) {
        int resId = getCategoryName(productType);
        if (resId != 0) {
            // Resolved against the application context, not an activity.
            return VelravikApplication.get().getString(resId);
        }
        return "";
    }

    public static String getCategoryText(List<Device> devices) {
        String text = "";
        if (devices == null || devices.isEmpty()) {
            return text;
        }
        ProductType p = getDeviceMajorType(devices.get(0));
        // Every branch below, and the final else, returns getIpcText, so the text is always
        // online/total whatever the first device's type.
        if (p == ProductType.IPC) {
            text = getIpcText(devices);
        } else if (p == ProductType.AIR_CONDITION || p == ProductType.TEMPERATURE_CONTROL || p == ProductType.AIR_QUALITY_DETECTOR) {
            text = getIpcText(devices);
        } else if (p == ProductType.SMART_LIGHT || p == ProductType.FLOOR_LIGHT) {
            text = getIpcText(devices);
        } else if (p == ProductType.VISUAL_GARAGE_DOOR) {
            text = getIpcText(devices);
        } else if (p == ProductType.DOORBELL) {
            text = getIpcText(devices);
        } else if (p == ProductType.SMART_SOCKET || p == ProductType.SMART_SWITCH) {
            text = getIpcText(devices);
        } else if (p == ProductType.HUB) {
            text = getIpcText(devices);
        } else if (p == ProductType.SMART_CURTAIN) {
            text = getIpcText(devices);
        } else if (p == ProductType.SMART_LOCK) {
            text = getIpcText(devices);
        } else if (p == ProductType.SMART_PHOTO) {
            text = getIpcText(devices);
        } else {
            text = getIpcText(devices);
        }
        return text;
    }

    private static String getCurturnText(List<Device> devices) {
        return getLightText(devices);
    }

    private static String getSocketOrSwitchText(List<Device> devices) {
        // Result is the count of non-offline devices, a space, then the on string; e.g. two such
        // devices give "2 " followed by it.
        int size = getDeviceOnlineNum(devices);
        return size + " " + getResource().getString(R.string.on);
    }

    private static String getDoorBellText(List<Device> devices) {
        int size = getDeviceOnlineNum(devices);
        return size + " " + getResource().getString(R.string.on);
    }

    private static String getGarageDoorText(List<Device> devices) {
        // Empty or null lists give an empty string. Otherwise the text is the online/total form
        // from getIpcText.
        if (devices == null || devices.isEmpty()) {
            return "";
        } else {
            return getIpcText(devices);
        }
    }

    private static String getLightText(List<Device> devices) {
        int size = getDeviceOnlineNum(devices);
        return size + " " + getResource().getString(R.string.on);
    }

    private static String getTemparetureText(List<Device> devices) {
        if (devices == null || devices.isEmpty()) {
            return "";
        } else {
            return getIpcText(devices);
        }
    }

    public static Resources getResource() {
        return VelravikApplication.get().getResources();
    }

    private static int getDeviceOnlineNum(List<Device> devices) {
        int size = 0;
        if (devices != null && !devices.isEmpty()) {
            for (Device d : devices) {
                // Any status other than OFFLINE counts as online. A null element in the list
                // throws here.
                if (d.getOnlineType() != OnlineType.OFFLINE) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * 获取监控文字
     *
     * @param devices
     * @return 返回类似3/10台在线的文字
     */
    private static String getIpcText(List<Device> devices) {
        // The list must be non-null. With 10 devices of which 3 are not offline, the text is "3/10
        // " followed by the online string.
        int size = devices.size();
        int online = getDeviceOnlineNum(devices);
        return online + "/" + size + " " + getResource().getString(R.string.online);
    }

    /**
     * 有一些产品的类别名称不同
     *
     * @param productType 产品类别
     * @return 产品名称
     */
    public static String getSpecificProductName(ProductType productType) {
        // SMART_SWITCH folds to SMART_SOCKET, so without this check it would show the socket
        // category name.
        if (productType == ProductType.SMART_SWITCH) {
            return VelravikApplication.get().getString(R.string.smart_switch);
        }
        return getCategoryNameString(productType);
    }

    /**
     * 每一个item加入一个alpha动画，产生淡入的效果
     *
     * @param convertView
     * @param position
     */
    public static void animateListViewItem(View convertView, int position) {
        // Each item starts transparent and 200px lower, then slides in over 200ms. The start is
        // delayed by position * 200ms, capped at ANIMATION_DURATION, so item 5 begins after 400ms.
        convertView.setAlpha(0f);
        convertView.setTranslationY(200f);
        // Delays are 0ms for item 0, 200ms for item 1, then 400ms for item 2 and every later item,
        // so only the first rows are staggered.
        convertView.animate().setStartDelay(Math.min(position * 200L, ANIMATION_DURATION)).alpha(1f).translationY(0f).setDuration(200).start();
    }

}
