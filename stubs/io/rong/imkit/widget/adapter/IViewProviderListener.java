// Replacement for RongCloud IMKit's IViewProviderListener: told of clicks on a provider's views.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
