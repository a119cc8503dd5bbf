/*
 * Clean module built on BaseModule. The only behaviour it adds is returning a null tag.
 */
package jalvatix;

public class CleanModuleImpl extends BaseModule implements CleanModule {

  public CleanModuleImpl(AdToolsApplication app, BaseModuleHolder holder) {
    super(app, holder);
  }

  @Override
  protected String getTag(){
    return null;
  } 
}
