package com.novell.beans.idirutil;

import java.beans.PropertyEditorSupport;
import java.util.Arrays;

/**
 * <P>The property editor of a password. It never shows the password itself: its text is one *
 * for each character. Text typed in becomes the new password.</P>
 */
public class PasswordEditor extends PropertyEditorSupport
{
	public String getAsText()
	{
		String value = (String)getValue();
		char[] masked = new char[( value == null ) ? 0 : value.length()];
		Arrays.fill( masked, '*' );
		return new String( masked );
	}

	public void setAsText( String text )
	{
		setValue( text );
	}
}
