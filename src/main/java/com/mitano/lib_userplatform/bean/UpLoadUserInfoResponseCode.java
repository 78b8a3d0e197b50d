/*
 * Adds nothing to BaseResultBean; it exists only to give this result its own type.
 */
package com.mitano.lib_userplatform.bean;

public class UpLoadUserInfoResponseCode extends BaseResultBean{
}
