/*
 * Declares an empty class with no fields or methods.
 */
package com.elvora.yiru.project.common.manager;

public class DbDadaManage {

}
