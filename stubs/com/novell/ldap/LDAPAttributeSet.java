/*
 * Stand-in for the LDAP client's LDAPAttributeSet: the attributes of an entry to be added.
 */
package com.novell.ldap;

import java.util.ArrayList;

public class LDAPAttributeSet extends ArrayList<LDAPAttribute>
{
}
