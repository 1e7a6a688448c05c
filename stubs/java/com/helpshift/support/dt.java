/*
 * Stand-in for Helpshift's contact-us modes: a shows contact us always, c never.
 */
package com.helpshift.support;

public enum dt {
    a, c
}
