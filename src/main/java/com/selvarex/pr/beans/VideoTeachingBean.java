/*
 * Declares no members, so an instance holds no data at all.
 */
package com.selvarex.pr.beans;

public class VideoTeachingBean {
}
