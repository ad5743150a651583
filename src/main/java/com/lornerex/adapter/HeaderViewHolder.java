/*
 * Text view of one section header, kept in the header view's tag so a recycled header skips
 * findViewById.
 */
package com.lornerex.adapter;

import android.widget.TextView;

public class HeaderViewHolder 
{
	public TextView headerText;
}
