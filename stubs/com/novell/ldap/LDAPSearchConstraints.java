/*
 * Stand-in for the LDAP client's LDAPSearchConstraints: the search applies those that the
 * UnboundID LDAP SDK has.
 */
package com.novell.ldap;

import com.unboundid.ldap.sdk.SearchRequest;

public class LDAPSearchConstraints
{
	private boolean m_followReferrals = false;
	private int m_hopLimit = 10;
	private int m_timeLimit = 0;

	public void setReferralFollowing( boolean value )
	{
		m_followReferrals = value;
	}

	public void setHopLimit( int value )
	{
		m_hopLimit = value;
	}

	/** @param value milliseconds to wait for the results, 0 for no limit */
	public void setTimeLimit( int value )
	{
		m_timeLimit = value;
	}

	/** The SDK has no batches: the stand-in always reads all results before returning. */
	public void setBatchSize( int value )
	{
	}

	void applyTo( SearchRequest request, com.unboundid.ldap.sdk.LDAPConnection conn )
	{
		request.setFollowReferrals( m_followReferrals );
		request.setResponseTimeoutMillis( m_timeLimit );
		conn.getConnectionOptions().setReferralHopLimit( m_hopLimit );
	}
}
