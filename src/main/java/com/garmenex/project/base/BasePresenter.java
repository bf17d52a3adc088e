package com.garmenex.project.base;

/**
 * Common parent of the presenters that serve a screen of type V.
 */
public class BasePresenter<V extends BaseView> {
}
