/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.selvarex.pr.beans;

public class TidalPatUploadFinishEvent {
}
