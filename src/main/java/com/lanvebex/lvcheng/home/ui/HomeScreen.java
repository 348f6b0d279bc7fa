/*
 * HomeView extended with the name of the currently selected tag.
 */
package com.lanvebex.lvcheng.home.ui;

/**
 * HomePresenter 看到的首页：HomeView 加上当前主题（或子标签）的名称
 */
public interface HomeScreen extends HomeView {
    String getCurrentTagName();
}
