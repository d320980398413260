/*
 * Contract for injecting dependencies into the NewsApplication instance passed in.
 */
package app.main;

import com.alnevia.NewsApplication;

public interface ApplicationInjector {
  void injectApplication(NewsApplication application);
}
