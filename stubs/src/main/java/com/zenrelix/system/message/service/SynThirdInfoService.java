// Stand-in for the platform's third-party user sync: an injectable bean with nothing called on it.
package com.zenrelix.system.message.service;

import org.springframework.stereotype.Service;

/**
 * 第三方信息同步
 */
@Service
public class SynThirdInfoService {
}
