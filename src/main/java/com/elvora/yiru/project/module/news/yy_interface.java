/*
 * Callback that receives a clicked chat message through onitemClick.
 */
package com.elvora.yiru.project.module.news;

import io.rong.imlib.model.Message;

public interface yy_interface {
    void onitemClick(Message message);
}
