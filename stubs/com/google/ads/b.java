// Stand-in for the ad network SDK's ad listener (ad services are not rebuilt here).
package com.google.ads;

/** Ad events: b() is a failed load. */
public interface b {
	void a();
	void b();
	void c();
	void d();
	void e();
}
