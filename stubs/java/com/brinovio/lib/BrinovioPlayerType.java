/*
 * Stand-in for the Brinovio panorama render SDK's (com.brinovio.lib) view types.
 */
package com.brinovio.lib;

public enum BrinovioPlayerType {
    RENDERBALLFOURSCREEN
}
