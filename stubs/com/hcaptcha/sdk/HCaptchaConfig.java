/*
 * Stand-in for the hCaptcha SDK's config (the captcha service is not served here): it names the
 * site and, once the user confirms the challenge that UiKit.captchaView shows, issues a one-time
 * token for it.
 */
package com.hcaptcha.sdk;

import java.util.UUID;

public final class HCaptchaConfig {
    public final String siteKey;

    public HCaptchaConfig(String siteKey) { this.siteKey = siteKey; }

    /** The token for one confirmed challenge. */
    public String confirm() { return siteKey + ":" + UUID.randomUUID(); }
}
