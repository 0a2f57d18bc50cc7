/*
 * Maps two-letter language codes to constants. getLanguage matches the code exactly, case
 * included, and returns CHINESE for any other input, null included.
 */
package com.velravik.sdk.platform.constant.countrycode;

public enum Language {
  CHINESE("zh"),
  ENGLISH("en");

  private String language;

  Language(String language) {
    this.language = language;
  }

  public String getValue() {
    return language;
  }

  public static Language getLanguage(String language) {
    if (CHINESE.language.equals(language)) return CHINESE;
    else {
      if (ENGLISH.language.equals(language)) return ENGLISH;
      else return CHINESE;
    }
  }
}
