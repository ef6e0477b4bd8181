/*
 * Declares an empty interface with no methods, so it adds no behaviour.
 */
package com.elvora.yiru.project.module.web;

public interface WebViewJavaScriptFunction {
}
