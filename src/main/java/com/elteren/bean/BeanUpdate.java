package com.elteren.bean;

/**
 * The server's answer to the update check: the newest version and where its file is.
 */
public class BeanUpdate {
}
