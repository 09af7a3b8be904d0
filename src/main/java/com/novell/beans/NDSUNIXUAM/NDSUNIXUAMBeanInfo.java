package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.PasswordEditor;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.PropertyResourceBundle;

public class NDSUNIXUAMBeanInfo extends SimpleBeanInfo 
{
 
	private final Class beanClass = NDSUNIXUAM.class;

	public NDSUNIXUAMBeanInfo()
	{
		// setup the resource bundle
    	try
		{
			if( LoadResourceBundle.getResourceBundleName() != rbName )
				LoadResourceBundle.setResourceBundleName(rbName);					
			res = LoadResourceBundle.getInstance();
        } catch(NWBeanException e){}
    }

    public BeanInfo[] getAdditionalBeanInfo() 
	{
		try 
		{
			// Properties of the superclass are supplied through its own BeanInfo, so this class
			// describes only the four listed below.
			BeanInfo[] bi = { Introspector.getBeanInfo(beanClass.getSuperclass()) };
			return bi; 
		}
		catch( java.beans.IntrospectionException e )
		{
			// BeanInfo methods cannot declare checked exceptions, so introspection failure is
			// rethrown as Error.
			throw new Error( e.toString() );
		} 
	}


    /**
     * This method returns the global BeanDescriptor for the bean.
     */
    public BeanDescriptor getBeanDescriptor() 
	{ 
		BeanDescriptor beanDescriptor = new BeanDescriptor( NDSUNIXUAM.class );
		String displayName = res.getString("BEAN_NAME");
		beanDescriptor.setDisplayName(displayName); 
		return beanDescriptor; 
    }

    /**
     * This method returns an image object that can be used to 
     * represent the bean in toolboxes, toolbars, etc.
     */
 	public Image getIcon(int iconKind) 
	{
		Image img = null;
		String imgFile = null;
		// An unknown icon kind keeps this generic message and returns null.
		String imgError = res.getString("INVALID_IMAGE");

		switch( iconKind ) 
        {
			case BeanInfo.ICON_COLOR_16x16:
				imgFile = res.getString("16_GIF");
				imgError = res.getString("INVALID_16_GIF");
				break;
			case BeanInfo.ICON_COLOR_32x32:
				imgFile = res.getString("32_GIF");
				imgError = res.getString("INVALID_32_GIF");
				break;
			case BeanInfo.ICON_MONO_16x16:
				imgFile = res.getString("16_MONO_GIF");
				imgError = res.getString("INVALID_16_MONO_GIF");
				break;
			case BeanInfo.ICON_MONO_32x32:
				imgFile = res.getString("32_MONO_GIF");
				imgError = res.getString("INVALID_32_MONO_GIF");
		        break;
		}
		if ( imgFile != null )
			img = loadImage(imgFile);
		// A missing image is only reported on stderr; callers get null rather than an exception.
		if ( img == null) 
			System.err.println( imgError );
		return img; 
    }

	/**
	 * This method returns an array of 
	 * PropertyDescriptor objects which describe the properties
	 * supported by the NDSUNIXUAM object. Note that we don't
	 * preclude there being even more properties which are not described.  
	 *
	 */
    public PropertyDescriptor[] getPropertyDescriptors() 
	{
		int i = 0;
		// Exactly four slots; adding a property needs a larger array or an
		// ArrayIndexOutOfBoundsException follows.
		PropertyDescriptor[] pd = new PropertyDescriptor[4];
		try 
		{
			// Property names come from the resource bundle; each getter and setter must exist on
			// NDSUNIXUAM or IntrospectionException is thrown and turned into Error.
			pd[i] = new PropertyDescriptor(res.getString("FULLNAME"),
					NDSUNIXUAM.class,
					                    "getFullName", "setFullName");
			pd[i].setBound( false );
			pd[i].setConstrained( false );
			i++;
			pd[i] = new PropertyDescriptor(res.getString("PORT_NUMBER"),
					NDSUNIXUAM.class,
					                     "getPortNumber", "setPortNumber");
			pd[i].setBound( false );
			pd[i].setConstrained( false );
			i++;
			pd[i] = new PropertyDescriptor(res.getString("USERNAME"),
					NDSUNIXUAM.class,
					                     "getUserName", "setUserName");
			pd[i].setBound( false );
			pd[i].setConstrained( false );
			i++;
			pd[i] = new PropertyDescriptor(res.getString("PASSWORD"),
					NDSUNIXUAM.class,
					                     "getPassword", "setPassword");
			pd[i].setBound( false );
			pd[i].setConstrained( false );
	        // The password property gets its own editor class.
	        pd[i].setPropertyEditorClass(PasswordEditor.class);
    		// don't setBound( true ) = this indicates that any change of the property will
		// cause a propertyChange event to fire
			i++;
			return pd;
		}
		catch( IntrospectionException e )
		{
			throw new Error( e.toString() );
		}
	}
    static PropertyResourceBundle res = null;
	static String rbName = "com.novell.beans.idirutil.NDSUNIXUAM";

}
