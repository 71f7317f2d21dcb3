// Stand-in for the second ad SDK's listener (ad services are not rebuilt here).
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void a();
	void b();
	boolean c();
	void d();
	void e();
	String f();
	String g();
}
