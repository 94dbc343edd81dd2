/*
 * Serializable holder that pairs a text with a url in public fields.
 */
package com.example.hahadaxiao;

import java.io.Serializable;

public class jumpWebStruct implements Serializable{
	private static final long serialVersionUID = -52367314724078L;
	public String text;
	public String url;
}
