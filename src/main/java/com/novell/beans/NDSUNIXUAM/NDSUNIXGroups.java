package com.novell.beans.NDSUNIXUAM;

import com.novell.beans.idirutil.LoadResourceBundle;
import com.novell.beans.idirutil.NWBeanException;
import com.novell.beans.idirutil.NWCollection;
import com.novell.beans.idirutil.NWFullNameException;
import com.novell.beans.idirutil.NWLDAPException;
import com.novell.beans.idirutil.ResourceComponents;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPSearchConstraints;

import java.util.PropertyResourceBundle;
import java.util.Vector;

/**
 * <P>The NDSUNIXGroups class is a group collection associated with a NDSUNIXUser</P>
 */
public class NDSUNIXGroups implements NWCollection
{
    private int	m_count = 0;	// the number of objects in the group vector
    private int	m_currentIndex = 0;	// the index of the next element returned by next
    /**
     * Full name of the user whose groupMembership this collection mirrors; addElement and remove
     * modify that user's entry.
     */
    String	m_parent = "";
    private Vector	m_grps = new java.util.Vector();

	/**
	 * Connection to the LDAP directory
	 */
    LDAPConnection m_conn;

	/**
	 * Default constructor
	 */
    NDSUNIXGroups()
    {
	    m_grps.clear();

	    // set the resource bundle
		try
		{
			// res is static here, so every construction refreshes the instance shared by all
			// collections.
			if( LoadResourceBundle.getResourceBundleName() != rbName )
				LoadResourceBundle.setResourceBundleName(rbName);
			res = LoadResourceBundle.getInstance();
		} 
		catch (NWBeanException e) {}        
    }

	/**
	 * Initialize this collection with the groups in the supplied LDAPAttribute, which
     * consists of full names of groups in this user's groupMembership attribute.
     *
     * @param grpAttr - the object's groupMembership attributes
     * @param server - the server where this object lives, used to build the group full names
	 *
     * @see NDSUNIXGroup
	 */
	void initialize(LDAPAttribute grpAttr, String server)
		throws NWLDAPException, NWBeanException, NWFullNameException, 
		LDAPException
	{
		// convert the supplied values from NDS format to slash fullnames
		int size = grpAttr.size();
		// Each value is a comma-format DN and becomes the LDAP_WITH_SLASH prefix, the server, a
		// slash, then the slash form of the DN.
		String[] value = grpAttr.getStringValueArray();
		ResourceComponents comp = new ResourceComponents();
		for (int i = 0; i < size; i++)
		{
			// create a group object from the information given
			NDSUNIXGroup grp = new NDSUNIXGroup();

			// try to set the full name of the group (will it throw?)
			String grpName = value[i];
			grpName = res.getString("LDAP_WITH_SLASH") + server + "/" +
			comp.CommaToSlashFormat(grpName);
			// setFullName runs before the connection is assigned, so it only parses the name and
			// never renames anything; init then reads gidNumber and Description over the
			// connection.
			grp.setFullName(grpName);

			// switch this group's connection 
			grp.m_conn = m_conn;
			
			// initialize this group
			grp.init();

			// add the new object to the collection
			m_grps.addElement(grp);
		}
	}

    /**
     * <P>Gets the number of NDSUNIXGroup items in this collection</P>
     */
    public int getCount() 
    { 
		if ( m_grps.isEmpty( ) ) 
			return 0; 
		else
			return m_grps.size( );
	}

    /**
     * <P>Gets the NDSUNIXGroup item at the specified (zero based) index</P>
     */	
    public NDSUNIXGroup getElement(int nIndex) 
    {
		// Any index outside 0..size-1, negative included, returns null instead of throwing.
		if ( m_grps.size( ) == 0 ) 
			return null;
		else if ( nIndex >= 0 && nIndex < m_grps.size( ) )
			return (NDSUNIXGroup)( m_grps.elementAt( nIndex ) );     
		else
			return null;
    }

    /**
     * <P>Gets the NDSUNIXGroup item with full name checkFullName</P>
     */
    public NDSUNIXGroup getElement( String checkFullName) 
		throws NWFullNameException
    { 
		NDSUNIXGroup retVal = null;
		if ( m_grps.size( ) == 0 )
			retVal = null;
		else if (checkFullName == null || checkFullName.equals("")) 
			retVal = null;
		else
		{
			ResourceComponents comp = new ResourceComponents();
			// The lookup name is normalised as in NDSUNIXGroup(String) and matched ignoring case;
			// null or empty names return null.
			checkFullName = comp.ValidatedFullName(checkFullName.replace('\\','/'));
			for ( int i = 0; i < m_grps.size( ); i++ )
			{
				NDSUNIXGroup grp = (NDSUNIXGroup)( m_grps.elementAt( i ) );
				String grpName =  grp.getFullName();
				if ( grpName.equalsIgnoreCase(checkFullName) )
				{
					retVal = grp;
					break;
				}
			}
		}
		return retVal;
    }

    /**
     * <P>Returns true if there are more elements in this collection, 
     * false otherwise.</P>
     */
    public boolean hasMoreElements()
    {
		return hasMore();
    }

    /**
     * <P>Returns true if there are more elements in this collection,
     *  false otherwise.</P>
     */
    public boolean hasMore()
    {
		boolean retVal = false;
		if ( m_grps.size( ) <= 0 ) 
			retVal = false;
		// Reaching the end rewinds the cursor to 0, so a finished hasMore/next loop can be run
		// again from the start.
		if ( m_currentIndex < m_grps.size( ) )
			retVal = true;
		else 
		{
			retVal = false;
			m_currentIndex = 0;		// reset
		}

		return retVal;
    }
 
    /**
     * <P>Returns the next item in this collection of type NDSUNIXGroup</P>
     */
    public Object nextElement( )
    {
		return next();
    }

    /**
     * <P>gets the next NDSUNIXGroup item in this collection</P>
     */
    public NDSUNIXGroup next()
    {
		NDSUNIXGroup retVal = null;
		if ( m_grps.size( ) == 0 )
			retVal = null;
		else if ( m_currentIndex < m_grps.size( ) )
		{
			// next never rewinds; after the last element it returns null until hasMore resets the
			// cursor.
			int n = m_currentIndex++;
			retVal = (NDSUNIXGroup)( m_grps.elementAt( n ) );
		}
		else
			retVal = null;

    return retVal;
    }

    /**
     * <P>Adds the specified NDSUNIXGroup to the collection. The group is created
     * in the directory if it does not exist yet, and it is added to the
     * groupMembership attribute of the parent object.</P>
     *	
	 * @exception NWLDAPException thrown if the group is on a different server,
     *            has no valid group ID or could not be written to the directory
     */
    public boolean addElement( NDSUNIXGroup newGrp )
		throws NWLDAPException
    {
    	// get the full name of the new group
		String newGrpFullName = newGrp.getFullName();

    	// check that is is from the same server context as the parent user object
		ResourceComponents grpComp = new ResourceComponents();
		ResourceComponents usrComp = new ResourceComponents();
		// Server names are compared case-sensitively here, unlike in NDSUNIXGroup.setFullName.
		if (!grpComp.getServerFromFullName(newGrpFullName).equals(
			usrComp.getServerFromFullName(this.m_parent)))			
		{
			throw new NWLDAPException(res.getString("DIFFERENT_SERVER"));
		}
		String groupContainer = grpComp.getSearchBaseFromFullName(newGrpFullName);
    	
    	// check that we are correctly initialized with an LDAP connection
    	if (this.m_conn == null)
    		throw new NWLDAPException(res.getString("NO_AUTHENTICATION"));

		// try to read this group from the directory
		String filter = "(|(objectClass=posixGroup)(objectClass=group))";
		LDAPSearchConstraints cont = new LDAPSearchConstraints();
		cont.setReferralFollowing( false );
		cont.setHopLimit(10);
		cont.setTimeLimit(0);
        try 
		{
 			// Any exception from this base search is taken to mean the group is absent, and the
 			// group entry is created below.
 			m_conn.search( groupContainer, LDAPConnection.SCOPE_BASE, filter, null, false, cont ).next( );
        }
		// if there was an error reading the group, create it
        catch (Exception e) 
		{
			// create an LDAPAttributeSet to hold the new group object's
			// attributes
			LDAPAttributeSet attrSet = new LDAPAttributeSet();

			// add the property objectclass = group
			String[] myObjClass = { "group", "posixGroup" };
			attrSet.add( new LDAPAttribute( "objectclass", myObjClass ) );

			// add the property commonName = newGrp.getName();
			attrSet.add( new LDAPAttribute( "cn", newGrp.getShortName() ) );

			// add the property gidNumber
			int groupID = newGrp.getGroupID();
			// A group still holding the -1 marker cannot be created; an existing group is accepted
			// whatever its ID.
			if (groupID == -1)
				throw new NWLDAPException(res.getString("INVALID_GROUP_ID"));
			attrSet.add( new LDAPAttribute( "gidNumber", Integer.toString( groupID ) ) );

			// add the property Description
			attrSet.add( new LDAPAttribute( "Description", newGrp.getComments() ) );

			// create a new LDAP Entry object
			String entryDN = grpComp.getSearchBaseFromFullName(newGrp.getFullName());
			LDAPEntry newEntry = new LDAPEntry( entryDN, attrSet );
			// try to add the group object to the directory
			try 
			{
				m_conn.add( newEntry );			
			}
			// if there was an error adding the group object to the directory
			catch (LDAPException e1) 
			{
				throw new NWLDAPException(e1.toString());
			}
        }

		// finally, add this group object to the group (membership) attribute of the parent user
		LDAPAttribute memberAttr = new LDAPAttribute( "groupMembership", groupContainer );
		// ADD fails if the user already holds this membership value; the collection changes only
		// after the directory write succeeds.
		LDAPModification mod = new LDAPModification( LDAPModification.ADD, memberAttr );
		String userContainer = grpComp.getSearchBaseFromFullName(m_parent);
		try 
		{
			this.m_conn.modify( userContainer, mod );
		}
		catch (LDAPException e) 
		{
			// throw generic NWLDAPException
			throw new NWLDAPException(e.toString());
		}

		// switch this group's connection to the parent user's
		newGrp.m_conn = this.m_conn;
				
		// add this object to the parent's collection
		m_grps.addElement(newGrp);
		return true;
   }

    /**
     * <P>Removes the specified NDSUNIXGroup from the collection.</P>
     *	
	 * @exception NWLDAPException thrown if the group is not a member of this
     *            collection, or if an error occurred while removing the
	 *            group membership from the directory (the group collection is not updated)
     */
    public void removeElement( String delGroupName)
    throws NWLDAPException,
		   NWFullNameException
    {
		// safely get a this group using the getElement method
		NDSUNIXGroup cur = getElement(delGroupName);
		// An unknown name reports INVALID_INDEX, the same message as a bad index.
		if (cur == null)
			throw new NWLDAPException(res.getString("INVALID_INDEX"));

		// try to remove the group membership from the directory
		remove(cur.getFullName());

		// finally, delete this group object from the collection
		m_grps.removeElement(cur);
    }

    /**
     * <P>Removes the group at the given index.</P>
     *	
	 * @exception NWLDAPException thrown if there is no group at this index,
     *            or if an error occurred while removing the group membership
	 *            from the directory (the group collection is not updated)
     */
    public void removeElement( int nIndex )
    throws NWLDAPException
    {
		// safely get a this group using the getElement method
		NDSUNIXGroup cur = getElement(nIndex);
		// The directory entry is changed first; if remove throws, the group stays in the
		// collection.
		if (cur == null)
			throw new NWLDAPException(res.getString("INVALID_INDEX"));

		// try to remove the group membership from the directory
		remove(cur.getFullName());

		// finally, delete this group object from the collection
		m_grps.removeElement(cur);
    }

    /**
     * <P>Removes a group from the groupMembership attribute of the parent
     * in the directory (does not update the collection)</P>
     *	
	 * @exception NWLDAPException thrown if error occurred while modifying
	 *            the directory.
     */
	void remove(String groupName)
		throws NWLDAPException
    {
    	// remove this object from the group (membership) attribute of the parent user
		ResourceComponents grpComp = new ResourceComponents();
		String groupContainer = grpComp.getSearchBaseFromFullName(groupName);

		LDAPAttribute memberAttr = new LDAPAttribute( "groupMembership", groupContainer );
		// DELETE with a value removes only this membership from the user, leaving the other
		// groupMembership values.
		LDAPModification mod = new LDAPModification( LDAPModification.DELETE, memberAttr );
		String userContainer = grpComp.getSearchBaseFromFullName(m_parent);
		try 
		{
			this.m_conn.modify( userContainer, mod );
		}
		catch (LDAPException e) 
		{
			// throw generic NWLDAPException
			throw new NWLDAPException(e.toString());
		}
    }
	// the name of the resource bundle for this class
	static String rbName = "com.novell.beans.idirutil.NDSUNIXUAM";		
    /**
     * Shared by every NDSUNIXGroups instance and reset by each constructor.
     */
    static PropertyResourceBundle res = null;	
}
