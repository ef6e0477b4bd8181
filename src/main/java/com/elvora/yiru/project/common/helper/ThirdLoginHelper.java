/*
 * Declares an empty class with no fields or methods.
 */
package com.elvora.yiru.project.common.helper;

public class ThirdLoginHelper {

}
