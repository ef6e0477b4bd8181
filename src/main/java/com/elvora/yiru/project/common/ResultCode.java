/*
 * Declares an empty interface with no constants or methods.
 */
package com.elvora.yiru.project.common;

public interface ResultCode {
}
