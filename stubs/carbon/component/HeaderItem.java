// Stand-in for Carbon (tk.zielony:carbon) carbon.component.HeaderItem: the data one Carbon row shows.
package carbon.component;

public interface HeaderItem {
    String getText();
}
