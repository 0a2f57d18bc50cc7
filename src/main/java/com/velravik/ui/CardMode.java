/*
 * Two-value enum, READ and EDIT, carrying no fields or behaviour.
 */
package com.velravik.ui;

public enum  CardMode {
    READ,EDIT;

}
