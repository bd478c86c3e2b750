package com.elteren.bean;

/**
 * Declared by LoginActivity, not filled.
 */
public class BeanUserInfo {
}
