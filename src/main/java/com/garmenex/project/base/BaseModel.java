/*
 * Base for models that hold a request URL and string parameters; url and params each set one field
 * and return this for chaining.
 */
package com.garmenex.project.base;

public abstract class BaseModel<T> {
    protected String[] mParams;
    protected String url;

    public BaseModel() {
    }


    public BaseModel url(String url) {
        this.url = url;
        return this;
    }

    public BaseModel params(String... params) {
        this.mParams = params;
        return this;
    }


}
