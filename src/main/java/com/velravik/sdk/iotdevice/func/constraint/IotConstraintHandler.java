/*
 * Turns the command list the server returns for one device into constraint objects, grouped by the
 * BaseFunc class that owns each command's class code and then by the command itself. For each
 * command, getIotDeviceConstranit builds an IotDeviceConstraint and calls parseArgs on the
 * semicolon-separated type and value strings. If any arg came out, it also calls
 * parseRelateCmdInfo to read the rules linking this command to others. Number parsing is not
 * guarded, so a NumberFormatException from any entry propagates out of the whole call.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import android.text.TextUtils;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 接口返回数据解析成文档描述对应的结构<p/>
 *
 */
public class IotConstraintHandler {
    /**
     * 接口返回数据解析
     * @param deviceId
     * @param classCode
     * @param deviceCmds
     * @return
     */
    public static HashMap<Class<? extends BaseFunc>,HashMap<SupportControlCmd,IotDeviceConstraint>> getIotDeviceConstranit(String deviceId,String classCode,List<GetDeviceCmdResponse.DeviceCmd> deviceCmds){
        // Returned empty, never null, when deviceCmds is null or empty.
        HashMap<Class<? extends BaseFunc>,HashMap<SupportControlCmd,IotDeviceConstraint>> funcMap = new HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>>();
        if(deviceCmds!=null){
            for(GetDeviceCmdResponse.DeviceCmd cmd:deviceCmds){
                // The func class comes from each command's own class_code, while the product types
                // below come from the classCode argument shared by every command.
                HashMap<SupportControlCmd,IotDeviceConstraint> cmdMap = funcMap.get(FuncMapping.mapping.get(cmd.class_code));
                if(cmdMap==null){
                    cmdMap = new HashMap<SupportControlCmd, IotDeviceConstraint>();
                    funcMap.put(FuncMapping.mapping.get(cmd.class_code),cmdMap);
                }
                IotDeviceConstraint constraint = new IotDeviceConstraint();
                constraint.setDeviceId(deviceId);
                constraint.setProductTypes(ProductType.handleDeviceProductCodeArg(classCode));
                constraint.setIotFuncClz(FuncMapping.mapping.get(cmd.class_code));
                constraint.setSupportControlCmd(SupportControlCmd.getSupportControlCmd(cmd.cmd_type,cmd.cmd_id));
                constraint.setArgList(parseArgs(cmd.arg_type,cmd.arg_value));
                // Only the first arg's type is passed on, so all relate entries of a command are
                // parsed with that one type.
                if(constraint.getArgList()!=null && constraint.getArgList().size()>0){//解析关联命令
                    constraint.setRelateCmdInfo(parseRelateCmdInfo(constraint.getArgList().get(0).getType(), cmd.arg_value_restrict));
                }
                // A later command resolving to the same SupportControlCmd under the same func
                // class replaces the earlier one.
                cmdMap.put(constraint.getSupportControlCmd(),constraint);
            }
        }
        return funcMap;
    }

    /**
     * 将接口返回的参数数据解析成描述对应的Arg结构
     * @param argTypes
     * @param argValues
     * @return
     */
    private static List<Arg> parseArgs(String argTypes,String argValues){
        // Position i pairs the i-th type with the i-th value. For example, types intrange;enum
        // with values 16,30,1;0,1,2 give an INT arg from 16 to 30 with step 1 and an ENUM arg [0,
        // 1, 2].
        List<Arg> list = new ArrayList<Arg>();
        if(!TextUtils.isEmpty(argTypes) && !TextUtils.isEmpty(argValues)){
            String [] types = argTypes.split(";");
            String [] values = argValues.split(";");
            for (int i=0;i<types.length;i++){
                String type = types[i];
                String value = values[i];
                Arg arg= new Arg();
                ArgType argType = ArgType.getArgType(type);
                arg.setType(argType);
                if(argType == ArgType.INT){
                    // INT and DOUBLE values are min,max,step in that order; any further comma
                    // fields are ignored.
                    String [] intVal = value.split(",");
                    IntArgValue intValue = new IntArgValue();
                    intValue.setMinVal(Long.parseLong(intVal[0]));
                    intValue.setMaxVal(Long.parseLong(intVal[1]));
                    intValue.setStepLength(Long.parseLong(intVal[2]));
                    arg.setValue(intValue);
                }else if(argType == ArgType.DOUBLE){
                    String [] doubleVal = value.split(",");
                    DoubleArgValue doubleArgValue = new DoubleArgValue();
                    doubleArgValue.setMinVal(Double.parseDouble(doubleVal[0]));
                    doubleArgValue.setMaxVal(Double.parseDouble(doubleVal[1]));
                    doubleArgValue.setStepLength(Double.parseDouble(doubleVal[2]));
                    arg.setValue(doubleArgValue);
                }else if(argType == ArgType.ENUM){
                    String [] enumVal = value.split(",");
                    List<Integer> enumList = new ArrayList<Integer>();
                    for (String val:enumVal){
                        enumList.add(Integer.parseInt(val));
                    }
                    EnumArgValue enumArgValue = new EnumArgValue();
                    enumArgValue.setEnumRangeValue(enumList);
                    arg.setValue(enumArgValue);
                }
                // An unrecognised type still adds an Arg, with null type and null value, so
                // positions stay aligned with the type list.
                list.add(arg);
            }
        }else {
            // Returns null rather than an empty list when either string is empty, and the caller
            // tests for that before reading the first arg.
            list = null;
        }
        return list;
    }

    /**
     * Reads entries of the form cmdId-argIndex-enumValue$limit. Returns null for null or empty
     * text; otherwise returns a list, which is empty when no entry splits cleanly at $.
     */
    private static List<RelateCmdInfo> parseRelateCmdInfo(ArgType type,String relateString){
        List<RelateCmdInfo> list = null;
        if(relateString !=null && !TextUtils.isEmpty(relateString)){
            list = new ArrayList<RelateCmdInfo>();
            // For ENUM, the split happens only at a comma whose next $ comes before any other
            // comma, so a-0-1$1,2,b-0-2$3 gives a-0-1$1,2 and b-0-2$3. Other types split at every
            // comma.
            String [] singleRelateStr = relateString.split(type == ArgType.ENUM ? ",(?=[^,$]*\\$)" : ",");
            if(singleRelateStr !=null &&singleRelateStr.length>0){
                for (String s:singleRelateStr){
                    String [] splitStr = s.split("\\$");
                    // Entries that do not split into exactly two parts at $ are skipped, for
                    // example x$.
                    if(splitStr.length == 2) {
                        RelateCmdInfo info = new RelateCmdInfo();
                        String cmdStr = splitStr[0];
                        // For x-0-2 this gives command x (looked up with cmd type 1), arg index 0
                        // and enum value 2.
                        String[] cmdSplit = cmdStr.split("-");
                        info.setRelateCmd(SupportControlCmd.getSupportControlCmd(1, cmdSplit[0]));
                        info.setArgIndex(Integer.parseInt(cmdSplit[1]));
                        info.setEnumValue(Integer.parseInt(cmdSplit[2]));

                        String argValue = splitStr[1];
                        Arg arg = new Arg();
                        arg.setType(type);
                        if (type == ArgType.INT) {
                            // Ranges here use dashes instead of commas, so 16-30-1 means min 16,
                            // max 30, step 1.
                            String [] argValueSplit = argValue.split("-");
                            IntArgValue intValue = new IntArgValue();
                            intValue.setMinVal(Long.parseLong(argValueSplit[0]));
                            intValue.setMaxVal(Long.parseLong(argValueSplit[1]));
                            intValue.setStepLength(Long.parseLong(argValueSplit[2]));
                            arg.setValue(intValue);
                        }else if(type == ArgType.DOUBLE){
                            String [] argValueSplit = argValue.split("-");
                            DoubleArgValue doubleValue = new DoubleArgValue();
                            doubleValue.setMinVal(Double.parseDouble(argValueSplit[0]));
                            doubleValue.setMaxVal(Double.parseDouble(argValueSplit[1]));
                            doubleValue.setStepLength(Double.parseDouble(argValueSplit[2]));
                            arg.setValue(doubleValue);
                        }else if(type == ArgType.ENUM){
                            // ENUM ranges are comma separated; the outer split only cuts before
                            // the next entry, so the whole list reaches here.
                            String [] argValueSplit = argValue.split(",");
                            EnumArgValue enumValue = new EnumArgValue();
                            List<Integer> enumList = new ArrayList<Integer>();
                            for (String enumStr:argValueSplit){
                                enumList.add(Integer.parseInt(enumStr));
                            }
                            enumValue.setEnumRangeValue(enumList);
                            arg.setValue(enumValue);
                        }
                        info.setArg(arg);
                        list.add(info);
                    }
                }
            }

        }
        return list;
    }
}
