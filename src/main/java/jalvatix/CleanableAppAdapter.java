/*
 * Lists running app processes as one group with a header so the user can pick which ones to clean.
 * Each header bind recounts the selected items, rebuilds the set of selected process names,
 * records whether all items are selected, and messages the host with the button state (R.id.h9)
 * and the selected memory in megabytes (R.id.h_). A tap on an item flips that item, a tap on the
 * header selects or clears all items, and both then call refresh.
 */
package jalvatix;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import engr.thinkstudio.battery.power.R;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class CleanableAppAdapter extends GroupedAdapter
{
    private BaseActivity host;
    /**
     * Raw list of AppProcessInfo. The adapter reads and writes each item's selected flag in place,
     * so the caller's list shares that state.
     */
    private List items;
    /**
     * Process names of the selected items, rebuilt from scratch on every header bind. Two selected
     * items with the same process name count twice in num but appear only once here.
     */
    private HashSet selectedKeys;
    /**
     * Whether every item was selected at the last header bind, so a header tap flips from the
     * current selection.
     */
    private boolean allSelected;
    
    private final int viewType = 1;

    public CleanableAppAdapter(BaseActivity host, List list)
    {
        super(host);
        this.host = host;
        this.items = list;
        this.selectedKeys = new HashSet();
    }

    private void onHeaderClick(View view)
    {
        // Uses the flag from the last header bind. If every item was selected, this clears them
        // all; otherwise it selects them all. For example, with 2 of 3 selected a tap selects all
        // three.
        this.selectAll(!this.allSelected);
    }

    private void onItemClick(AppProcessInfo item, View view)
    {
        this.toggleItem(item);
    }

    @Override
    public void onBindHeader(ViewHolder holder, int section)
    {
        // Running totals over selected items only: num counts them and memorySize sums their
        // getMemory values.
        long memorySize = 0L;
        this.selectedKeys.clear();
        int num=0, i=0;
        while (i < this.items.size())
        {
            if (((AppProcessInfo)this.items.get(i)).isSelected())
            {
                memorySize = memorySize + ((AppProcessInfo)this.items.get(i)).getMemory();
                num++;
                this.selectedKeys.add(((AppProcessInfo)this.items.get(i)).getProcessName());
            }

            i++;
        }
        // An empty list never counts as all selected, so a header tap on it calls selectAll(true),
        // which changes nothing.
        this.allSelected = items.size()==num&&num!=0;
        
        ImageView topImage=(ImageView)holder.getView(R.id.ec);
        Message msg=Message.obtain();
        // All items selected (list not empty) gives ButtonState(true,false). Some selected gives
        // (false,true). None selected, or an empty list, gives (false,false).
        if(items.size()==num&&num!=0){
            msg.what=R.id.h9;	
            msg.obj=new ButtonState(true,false);
            this.host.sendMessage(msg);
            topImage.setSelected(true);
            topImage.setEnabled(false);
       }
       else if(num!=items.size()&&num!=0){
           msg.what=R.id.h9;
           msg.obj=new ButtonState(false,true);
           this.host.sendMessage(msg);
           topImage.setSelected(false);
           topImage.setEnabled(true);	  
     }
     else {
         msg.what=R.id.h9;
         msg.obj=new ButtonState(false,false);
         this.host.sendMessage(msg);
         topImage.setSelected(false);
         topImage.setEnabled(false);	
     }

     // Divides by 1024 twice and rounds to two decimals half-up. For
     // example, 1,572,864 gives 1.5.
     double megabytes = new BigDecimal(memorySize / 1024.0D / 1024.0D).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
     
     Message sizeMessage = Message.obtain();
     sizeMessage.what = R.id.h_;
     sizeMessage.obj = new ValueHolder(megabytes);
     this.host.sendMessage(sizeMessage);
     
     holder.setText(R.id.ng, StringLookup.getString(context, R.string.dy));
     holder.setText(R.id.nf, "" + num);
     holder.getView(R.id.fa).setOnClickListener(v -> onHeaderClick(v));
   }

    
    
    @Override
    public void onBindChild(ViewHolder holder, int section, int position)
    {
        // section is not read. With a single group, position indexes items directly.
        final AppProcessInfo item = (AppProcessInfo)this.items.get(position);
      	// Uses the same two divisions and half-up rounding as the header and adds an MB suffix.
      	// For example, 3,670,016 shows as 3.5MB.
      	double megabytes = new BigDecimal(item.getMemory() / 1024.0D / 1024.0D).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        
        holder.getView(R.id.ey).setSelected(item.isSelected());
        holder.setText(R.id.nf, megabytes + "MB");
        
        holder.setText(R.id.nc, item.getAppName());
        holder.setText(R.id.nd, item.getProcessName());
        holder.setImageDrawable(R.id.eu,item.getIcon());
        holder.getView(R.id.jz).setOnClickListener(v -> this.onItemClick(item, v));
    }

    public void toggleItem(AppProcessInfo appProcessInfo)
    {
        appProcessInfo.setSelected(!appProcessInfo.isSelected());
        this.refresh();
    }

    /**
     * Sets every item to the given value and stores that value in allSelected before the refresh,
     * so a second header tap inverts it even if no header bind runs in between.
     */
    public void selectAll(boolean allSelected)
    {
        int i;
        if (allSelected)
            for (i = 0; i < this.items.size(); i++)
                ((AppProcessInfo) this.items.get(i)).setSelected(true);
        else
            for (i = 0; i < this.items.size(); i++)
                ((AppProcessInfo) this.items.get(i)).setSelected(false);
        this.allSelected = allSelected;
        this.refresh();
    }

    @Override
    public int getGroupCount()
    {
        return 1;
    }

    @Override
    public void onBindFooter(ViewHolder viewHolder, int group)
    {

    }

    /**
     * Returns the field itself, not a copy. It holds the names from the last header bind, and the
     * next header bind clears and refills it.
     */
    public HashSet getSelectedKeys()
    {
        return this.selectedKeys;
    }

    @Override
    public int getChildrenCount(int group)
    {
    	return this.items.size();
    }

    @Override
    public boolean hasHeader(int group)
    {
    	return true;
    }

    @Override
    public boolean hasFooter(int group)
    {
    	return false;
    }

    @Override
    public int getHeaderLayout(int viewType)
    {
        return R.layout.bu;
    }

    @Override
    public int getChildLayout(int viewType)
    {
        return R.layout.bd;
    } 

    @Override
    public int getFooterLayout(int viewType)
    {
        // Returned even though hasFooter is false for the only group.
        return R.layout.bv;
    }
}
