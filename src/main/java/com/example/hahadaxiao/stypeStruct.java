/*
 * Category id and row URL, filled from the category-list JSON.
 */
package com.example.hahadaxiao;

import java.io.Serializable;

public class stypeStruct implements Serializable{
	public String id;
	public String url;
}
