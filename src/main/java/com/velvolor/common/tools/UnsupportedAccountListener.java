/*
 * Subclasses zzb so that each of its two overridden methods throws UnsupportedOperationException.
 */
package com.velvolor.common.tools;

import android.accounts.Account;

import com.google.android.gms.auth.account.zzb;

public class UnsupportedAccountListener extends zzb {

	public UnsupportedAccountListener() {
	}

	@Override
	public void zza(boolean flag) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void zzc(Account account) {
		throw new UnsupportedOperationException();
	}

}
