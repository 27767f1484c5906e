/*
 * Checks that JWTUtil tokens carry the userId claim through each verify and decode method, and
 * that altered or rejected tokens fail.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.template.common.utils.JWTUtil;
import com.template.model.pojo.AlumniUser;

import org.junit.jupiter.api.Test;

class JWTUtilTest {
    @Test
    void tokenCarriesUserIdAndRejectsChanges() {
        AlumniUser user = new AlumniUser();
        user.setId(42);
        user.setCardNumber("C42");
        // A null second argument still yields a token that verifies.
        String token = JWTUtil.getToken(user, null);

        JWTUtil.verify(token);
        assertEquals(42, JWTUtil.verifyToken(token).get("userId").asInt());
        assertEquals(42, JWTUtil.getToken(token).getClaim("userId").asInt());
        assertEquals(42, JWTUtil.verifyTokenInfo(token).get("userId").asInt());

        // Replaces the last two characters with different ones, so the signature no longer matches
        // the content.
        String changed = token.substring(0, token.length() - 2) + (token.endsWith("AA") ? "BB" : "AA");
        assertThrows(JWTVerificationException.class, () -> JWTUtil.verify(changed));
        RuntimeException e = assertThrows(RuntimeException.class, () -> JWTUtil.verifyToken(changed));
        // verifyToken reports the failure as a RuntimeException carrying the login-expired
        // message.
        assertEquals("登录凭证已失效，请重新登录", e.getMessage());
        // A token built with -1000 as the second argument is expected to be rejected by
        // getToken(String).
        assertThrows(JWTVerificationException.class, () -> JWTUtil.getToken(JWTUtil.getToken(user, -1000L)));
    }
}
