/*
 * Checks NDSUNIXUAM as a bean builder sees it through java.beans introspection: its display name,
 * that each of the four connection properties reads back what its setter took, a masking editor
 * for the password, and an icon for each of the four standard kinds. A second test drives
 * PasswordEditor on its own.
 */
package com.novell.beans.NDSUNIXUAM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.novell.beans.idirutil.PasswordEditor;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The bean as a bean builder sees it.
 */
public class NDSUNIXUAMBeanInfoTest
{
	@Test
	public void introspectorDescribesTheBean() throws Exception
	{
		BeanInfo info = Introspector.getBeanInfo( NDSUNIXUAM.class );
		assertEquals( "NDS UNIX User Account Management", info.getBeanDescriptor().getDisplayName() );
		Map<String, PropertyDescriptor> props = new HashMap<String, PropertyDescriptor>();
		for ( PropertyDescriptor pd : info.getPropertyDescriptors() )
			props.put( pd.getName(), pd );
		NDSUNIXUAM uam = new NDSUNIXUAM();
		Object[] values = { "LDAP://localhost/acme", 3890, "cn=admin,o=acme", "secret" };
		String[] names = { "fullName", "portNumber", "userName", "password" };
		for ( int i = 0; i < names.length; i++ )
		{
			props.get( names[i] ).getWriteMethod().invoke( uam, values[i] );
			assertEquals( values[i], props.get( names[i] ).getReadMethod().invoke( uam ) );
		}
		assertEquals( PasswordEditor.class, props.get( "password" ).getPropertyEditorClass() );
		int[] kinds = { BeanInfo.ICON_COLOR_16x16, BeanInfo.ICON_COLOR_32x32, BeanInfo.ICON_MONO_16x16, BeanInfo.ICON_MONO_32x32 };
		for ( int kind : kinds )
			assertNotNull( info.getIcon( kind ) );
		// 99 is none of the four kinds, and no icon is expected for it.
		assertNull( info.getIcon( 99 ) );
	}

	@Test
	public void passwordEditorNeverShowsThePassword()
	{
		PasswordEditor editor = new PasswordEditor();
		editor.setAsText( "secret" );
		assertEquals( "secret", editor.getValue() );
		// getAsText fills a char array as long as the value with stars, so the six characters of
		// "secret" show as six stars while getValue still holds the text.
		assertEquals( "******", editor.getAsText() );
	}
}
