/*
 * Callbacks a presenter uses to drive an account-binding screen. They cover choosing a country
 * code, the connection result, requesting and checking a verification code, codes for changing an
 * existing binding, and setting a password. Each failure callback carries a message string for
 * display.
 */
package com.velravik.video.account.thirdlogin.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;

public interface IBindAccView {
    // 查看国码标识
    void noyifyCurrentCountryCode(CountryCode countryCode);

    // 显示国家码列表
    void showCountry();

    // 隐藏国家列表
    void hideCountry();

    // 连接失败
    void onFailConnect(String s);

    // 连接成功
    void onSuccessConnect();

    // 支持获取验证码模式
    void startVerifyCodeActivity(int mode);

    // 手机号或邮箱输入错误
    void onErrorGetVerifyCode(String s);

    // 输入格式正确，获取验证码成功
    void onGetVerifyCode(int type);

    // 验证码校验成功后，跳转到设置密码
    void onSuccessVerifyCode();

    // 验证码错误
    void onFailVerifyCode(String s);

    // 通知验证码发送状态
    void notifyResendVerifyCodeState(int codeState);

    // 手机或邮箱已绑定
    void onFailGetChangeBindCode(String ex);

    // 手机或邮箱未绑定
    void onGetChangeBindCode();

    // 已验证过登录账号，向新手机或邮箱发送验证码
    void onVerfyChangeCode();

    // 验证码校验失败
    void onFailVerfyChangeCode(String ex);

    // 设置密码成功
    void onSuccessSetPwq();

    // 设置密码失败
    void onFailSetPwq(String ex);
}
