// Stand-in for PayU's PayUHashGenerationListener (not served): takes the hashes the app made.
package com.payu.base.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {
    void onHashGenerated(HashMap<String, String> map);
}
