package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.module.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void smsCodeLoginOpensMain() {
        Intent main = signIn("13900000001");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(UserManager.getInstance().queryUserData());
        open(MainActivity.class, main);
    }
}
