/*
 * Shares one static BDLocation field, which stays null until something assigns it.
 */
package com.elvora.yiru.project.module.service;

import com.baidu.location.BDLocation;

/**
 * Holds the last location fix; the publish screens read it before falling back to the home map's.
 */
public class BackService {

    public static BDLocation loc;
}
