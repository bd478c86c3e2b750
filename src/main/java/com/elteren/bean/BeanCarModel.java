package com.elteren.bean;

/**
 * The request for a make's models or a model's styles: body is the JSON text of MakeId or ModelId.
 */
public class BeanCarModel {
    public String uid;
    public String operate;
    public String body;
}
