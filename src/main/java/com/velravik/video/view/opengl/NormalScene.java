/*
 * Declares a type with no fields or methods.
 */
package com.velravik.video.view.opengl;

public class NormalScene {
}
