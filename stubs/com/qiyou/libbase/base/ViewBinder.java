// Stand-in for ButterKnife.bind (its class is not in butterknife-runtime): finds the target's generated <Class>_ViewBinding and runs its (target, View) constructor.
package com.qiyou.libbase.base;

import android.view.View;

final class ViewBinder {

    private ViewBinder() {
    }

    /** The nearest class up the hierarchy that has a binding wins; classes without one bind nothing. */
    static void bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                binding.getConstructor(c, View.class).newInstance(target, source);
                return;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + c.getName(), e);
            }
        }
    }
}
