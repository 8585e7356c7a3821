/*
 * Renders a chat conversation inside a coordinator layout by inflating a list, an input box, a
 * progress bar and a lost-connection banner, then wiring them to a diffing adapter, a scroll
 * handler and a banner controller in the constructor. Each call to renderState turns one ViewState
 * into a list of CellItem objects, one per supported message, plus an optional typing indicator,
 * and submits it to the adapter. The same call starts or stops the progress bar and updates the
 * banner only when the connection state has changed since the previous render. The adapter,
 * progress bar and banner controller live for the whole life of the view and are shared by every
 * render.
 */
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garvolor.colorbynumber.oilpainting.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import collectionutils.ListUtils;

import messagingmodel.ActionOptionsMessage;
import messagingmodel.AgentDetails;
import messagingmodel.AgentFileMessage;
import messagingmodel.EndUserImageMessage;
import messagingmodel.AgentImageMessage;
import messagingmodel.AttachmentSettings;
import messagingmodel.ConnectionState;
import messagingmodel.EndUserFileMessage;
import messagingmodel.ResponseOption;
import messagingmodel.ResponseOptionsMessage;
import messagingmodel.UserMessage;
import messagingmodel.AgentMessage;
import messagingmodel.EndUserTextMessage;
import messagingmodel.AgentTextMessage;
import messagingmodel.EngineOptionsMessage;
import messagingmodel.EngineOption;
import messagingmodel.MessageAction;
import messagingmodel.MessageActionListener;
import messagingmodel.SystemMessage;

import messagingcells.ActionOptionItem;
import messagingcells.ArticleSuggestionItem;
import messagingcells.AvatarState;
import messagingcells.SendButtonClickListener;
import messagingcells.CellItem;
import messagingcells.ChatScrollHandler;
import messagingcells.ArticleSuggestionPresenter;
import messagingcells.EngineOptionPresenter;
import messagingcells.ActionPresenter;
import messagingcells.ResponseOptionPresenter;
import messagingcells.MessagePresenter;
import messagingcells.CellDiffCallback;
import messagingcells.TypingIndicatorMessage;
import messagingcells.MessagingAdapter;
import messagingcells.CellState;
import messagingcells.EndUserFileItem;
import messagingcells.ResponseOptionsItem;
import messagingcells.EndUserImageItem;
import messagingcells.EndUserMessageItem;
import messagingcells.AgentStatus;
import messagingcells.SystemMessageItem;
import messagingcells.ViewState;
import messagingcells.ViewEventListener;
import messagingcells.InputBoxLayoutListener;
import messagingcells.ConnectionBannerController;

import windowinsets.WindowInsetEdge;
import windowinsets.WindowInsetsUtils;

import zendesk.classic.messaging.EventFactory;
import zendesk.commonui.AlmostRealProgressBar;

public class MessagingView extends CoordinatorLayout {
    /**
     * Duration used for all four item animations and for stopping the progress bar; converting
     * milliseconds to milliseconds leaves it at 300.
     */
    public static final long ANIMATION_DURATION = TimeUnit.MILLISECONDS.toMillis(300);
    public final AlmostRealProgressBar progressBar;
    public final MessagingAdapter adapter;
    public final ConnectionBannerController connectionController;

    /**
     * Delegates with a null attribute set, so the view uses only its defaults.
     */
    public MessagingView(@NonNull Context context) {
        this(context, (AttributeSet)null);
    }

    /**
     * Passes a default style attribute of 0 to the full constructor.
     */
    public MessagingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // view, so the findViewById calls below can find the progress bar, list, input box and
        // banner.
        LayoutInflater.from(context).inflate(R.layout.zui_view_messaging, this, true);
        progressBar = findViewById(R.id.zui_progressBar);
        // The adapter is built with a CellDiffCallback, and renderState replaces its whole list on
        // each call through submitList.
        adapter = new MessagingAdapter(new CellDiffCallback());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = findViewById(R.id.zui_recycler_view);
        // Applies window insets to the list's top edge so the first messages are not drawn under
        // system bars.
        WindowInsetsUtils.applyWindowInsets(recyclerView, WindowInsetEdge.TOP);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The recycled-view pool is keyed by view type; a limit of 0 for the type equal to the
        // stacked response-options layout id means views of that type are never kept for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(R.layout.zui_cell_response_options_stacked, 0);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(ANIMATION_DURATION);
        itemAnimator.setChangeDuration(ANIMATION_DURATION);
        itemAnimator.setRemoveDuration(ANIMATION_DURATION);
        itemAnimator.setMoveDuration(ANIMATION_DURATION);
        // With change animations off, an item whose content changes is rebound in place instead of
        // being cross-faded between two view holders.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        InputBox inputBox = findViewById(R.id.zui_input_box);
        View lostConnectionView = findViewById(R.id.zui_lost_connection_view);
        // The controller holds this view, the list, the input box and the banner view; renderState
        // later reads its label, retry button and current state.
        connectionController = new ConnectionBannerController(this, recyclerView, inputBox, lostConnectionView);
        ChatScrollHandler scrollHandler = new ChatScrollHandler(recyclerView, linearLayoutManager, adapter);
        // The scroll handler is shared by both input-box listeners, so layout changes of the input
        // box and taps on send both scroll through the same handler and adapter.
        inputBox.addOnLayoutChangeListener(new InputBoxLayoutListener(scrollHandler, inputBox));
        inputBox.addSendButtonClickListener(new SendButtonClickListener(scrollHandler));
    }

    /**
     * Builds the cell list from the state and the given cell factory, then updates the progress
     * bar and the banner; a null state changes nothing, so the previous list, progress and banner
     * stay on screen.
     */
    public void renderState(@Nullable ViewState state, MessagingCellFactory messagingCellFactory, Picasso picasso, MessageActionListener actionHandler, EventFactory eventFactory) {
        if (state != null) {
            List messages = state.messages;
            AgentStatus agentStatus = state.agentStatus;
            AttachmentSettings attachmentSettings = state.config;
            // Read once per call; the typing message and its cell are both given this value as
            // their id, rather than an id of their own.
            String typingIndicatorId = MessagingCellFactory.h;
            List cells;
            // A null message list submits an empty list, which clears every cell, including any
            // typing indicator, even when the agent is typing.
            if (messages == null) {
                cells = Collections.EMPTY_LIST;
            } else {
                // The typing indicator is appended to the list returned here, after all messages,
                // so it is always the last entry handed to the cell-state factory.
                List items = ListUtils.copyOf(messages);
                if (agentStatus != null && agentStatus.isTyping()) {
                    // When the typing agent has no details, the factory's fallback value i is
                    // used, so the typing cell always has details to read a name and bot flag
                    // from.
                    AgentDetails typingAgent = agentStatus.getAgentDetails() != null ? agentStatus.getAgentDetails() : MessagingCellFactory.i;
                    Date now = messagingCellFactory.b.now();
                    items.add(new TypingIndicatorMessage(now, typingIndicatorId, typingAgent));
                }
                // Cell states are matched to items by index, so create must return at least as
                // many states as there are items, including the appended typing message.
                List<CellState> cellStates = messagingCellFactory.a.create(items);
                List<CellItem> cellItems = new ArrayList<>(items.size());
                // Entries whose type no branch handles produce a null cell and are skipped, so
                // cellItems can be shorter than items; for example, 5 items with one unsupported
                // type give 4 cells, each still paired with its own cell state.
                for (int i = 0; i < items.size(); i++) {
                    // Every entry is cast to j_2 before any type check, so the list must hold only
                    // values of that type or the loop throws here.
                    zendesk.classic.messaging.j_2 item = (zendesk.classic.messaging.j_2) items.get(i);
                    CellState cellState = cellStates.get(i);
                    // The factory fields e, c, d and g are read per item but do not change during
                    // the loop; g picks between the stacked and the flat response-options layout
                    // below.
                    AvatarStateRenderer avatarStateRenderer = messagingCellFactory.e;
                    MessageActionListener cellActionListener = messagingCellFactory.c;
                    EventFactory cellEventFactory = messagingCellFactory.d;
                    boolean stackedResponseOptions = messagingCellFactory.g;
                    CellItem cellItem;
                    // The first matching check wins, so within each branch a subtype has to be
                    // tested before any type it extends.
                    if (item instanceof UserMessage) {
                        if (item instanceof EndUserTextMessage) {
                            EndUserTextMessage textMessage = (EndUserTextMessage) item;
                            EndUserMessageItem messageItem = new EndUserMessageItem(textMessage.getId(), cellState, textMessage.getStatus(),
                                    new MessagePresenter(cellActionListener, textMessage, cellEventFactory), textMessage.getMessage());
                            cellItem = new CellItem(EndUserMessageView.class, textMessage.getId(), R.layout.zui_cell_end_user_message, messageItem);
                        } else if (item instanceof EndUserImageMessage) {
                            EndUserImageMessage imageMessage = (EndUserImageMessage) item;
                            EndUserImageItem imageItem = new EndUserImageItem(imageMessage.getId(), cellState, imageMessage.getStatus(),
                                    new MessagePresenter(cellActionListener, imageMessage, cellEventFactory), imageMessage.getAttachment(),
                                    imageMessage.getFailureReason(), attachmentSettings, picasso);
                            cellItem = new CellItem(EndUserImageCellView.class, imageMessage.getId(), R.layout.zui_cell_end_user_image_view, imageItem);
                        } else if (!(item instanceof EndUserFileMessage)) {
                            cellItem = null;
                        } else {
                            EndUserFileMessage fileMessage = (EndUserFileMessage) item;
                            EndUserFileItem fileItem = new EndUserFileItem(fileMessage.getId(), cellState, fileMessage.getStatus(),
                                    new MessagePresenter(cellActionListener, fileMessage, cellEventFactory), fileMessage.getAttachment(),
                                    fileMessage.getFailureReason(), attachmentSettings);
                            cellItem = new CellItem(EndUserFileCellView.class, fileMessage.getId(), R.layout.zui_cell_end_user_file_view, fileItem);
                        }
                    } else if (item instanceof AgentMessage) {
                        AgentMessage agentMessage = (AgentMessage) item;
                        // Article suggestions are turned into items in the order
                        // getArticleSuggestions returns them, each with its own presenter bound to
                        // that suggestion.
                        if (agentMessage instanceof zendesk.classic.messaging.i_2) {
                            zendesk.classic.messaging.i_2 articlesResponse = (zendesk.classic.messaging.i_2) agentMessage;
                            String agentName = articlesResponse.getAgentDetails().getAgentName();
                            boolean bot = articlesResponse.getAgentDetails().isBot();
                            List<zendesk.classic.messaging.i_2.a_2> articleSuggestions = articlesResponse.getArticleSuggestions();
                            // Sized to the suggestion count since exactly one item is added per
                            // suggestion.
                            ArrayList<ArticleSuggestionItem> suggestionItems = new ArrayList<>(articleSuggestions.size());
                            for (zendesk.classic.messaging.i_2.a_2 suggestion : articleSuggestions) {
                                suggestionItems.add(new ArticleSuggestionItem(suggestion.getTitle(), suggestion.getSnippet(),
                                        new ArticleSuggestionPresenter(cellActionListener, cellEventFactory, suggestion)));
                            }
                            // The avatar state is derived from the same agent details as the name
                            // and bot flag, for this and every other agent cell.
                            AvatarState avatarState = AvatarStateFactory.a(articlesResponse.getAgentDetails());
                            ArticlesResponseView.a_2 articlesState = new ArticlesResponseView.a_2(agentName, bot, cellState, suggestionItems,
                                    avatarState, avatarStateRenderer);
                            cellItem = new CellItem(ArticlesResponseView.class, articlesResponse.getId(), R.layout.zui_cell_articles_response, articlesState);
                        } else if (agentMessage instanceof EngineOptionsMessage) {
                            EngineOptionsMessage engineOptionsMessage = (EngineOptionsMessage) agentMessage;
                            ArrayList<ActionOptionItem> optionItems = new ArrayList<>();
                            // One option item is built per engine option, in list order, each with
                            // a presenter bound to that option.
                            for (EngineOption engineOption : engineOptionsMessage.getEngineOptions()) {
                                optionItems.add(new ActionOptionItem(engineOption.getDisplayName(),
                                        new EngineOptionPresenter(cellActionListener, cellEventFactory, engineOption)));
                            }
                            String message = engineOptionsMessage.getMessage();
                            String agentName = engineOptionsMessage.getAgentDetails().getAgentName();
                            boolean bot = engineOptionsMessage.getAgentDetails().isBot();
                            // Engine options pass their own enabled flag, while action options
                            // below always pass true, so only engine-option cells can be shown
                            // disabled.
                            boolean enabled = engineOptionsMessage.isEnabled();
                            AvatarState avatarState = AvatarStateFactory.a(engineOptionsMessage.getAgentDetails());
                            ActionOptionsView.a_2 optionsState = new ActionOptionsView.a_2(message, agentName, bot, cellState, optionItems,
                                    enabled, avatarState, avatarStateRenderer);
                            cellItem = new CellItem(ActionOptionsView.class, engineOptionsMessage.getId(), R.layout.zui_cell_action_options, optionsState);
                        } else if (agentMessage instanceof ActionOptionsMessage) {
                            ActionOptionsMessage actionOptionsMessage = (ActionOptionsMessage) agentMessage;
                            ArrayList<ActionOptionItem> optionItems = new ArrayList<>();
                            // Each action gets an ActionPresenter, while engine options above get
                            // an EngineOptionPresenter, though both produce ActionOptionItem
                            // entries shown in the same layout.
                            for (MessageAction action : actionOptionsMessage.getActions()) {
                                optionItems.add(new ActionOptionItem(action.getDisplayName(),
                                        new ActionPresenter(cellActionListener, cellEventFactory, action)));
                            }
                            String message = actionOptionsMessage.getMessage();
                            String agentName = actionOptionsMessage.getAgentDetails().getAgentName();
                            boolean bot = actionOptionsMessage.getAgentDetails().isBot();
                            AvatarState avatarState = AvatarStateFactory.a(actionOptionsMessage.getAgentDetails());
                            ActionOptionsView.a_2 optionsState = new ActionOptionsView.a_2(message, agentName, bot, cellState, optionItems,
                                    true, avatarState, avatarStateRenderer);
                            cellItem = new CellItem(ActionOptionsView.class, actionOptionsMessage.getId(), R.layout.zui_cell_action_options, optionsState);
                        } else if (agentMessage instanceof AgentImageMessage) {
                            AgentImageMessage imageMessage = (AgentImageMessage) agentMessage;
                            String agentName = imageMessage.getAgentDetails().getAgentName();
                            boolean bot = imageMessage.getAgentDetails().isBot();
                            AvatarState avatarState = AvatarStateFactory.a(imageMessage.getAgentDetails());
                            // Picasso is passed into the agent image state, as it is into the
                            // end-user image item, so both image cells load with the instance
                            // given to this call.
                            b_2 imageState = new b_2(picasso, cellState, imageMessage.getAttachment(), agentName, bot, avatarState,
                                    avatarStateRenderer);
                            cellItem = new CellItem(AgentImageCellView.class, imageMessage.getId(), R.layout.zui_cell_agent_image_view, imageState);
                        } else if (agentMessage instanceof AgentFileMessage) {
                            AgentFileMessage fileMessage = (AgentFileMessage) agentMessage;
                            String agentName = fileMessage.getAgentDetails().getAgentName();
                            boolean bot = fileMessage.getAgentDetails().isBot();
                            AvatarState avatarState = AvatarStateFactory.a(fileMessage.getAgentDetails());
                            a_2 fileState = new a_2(fileMessage.getAttachment(), cellState, agentName, bot, avatarState, avatarStateRenderer);
                            cellItem = new CellItem(AgentFileCellView.class, fileMessage.getId(), R.layout.zui_cell_agent_file_view, fileState);
                        } else if (agentMessage instanceof TypingIndicatorMessage) {
                            TypingIndicatorMessage typingMessage = (TypingIndicatorMessage) agentMessage;
                            String agentName = typingMessage.getAgentDetails().getAgentName();
                            boolean bot = typingMessage.getAgentDetails().isBot();
                            AvatarState avatarState = AvatarStateFactory.a(typingMessage.getAgentDetails());
                            f_2 typingState = new f_2(cellState, agentName, bot, avatarState, avatarStateRenderer);
                            // The fixed id keeps the typing cell's identity the same from one
                            // render to the next instead of tying it to a new message.
                            cellItem = new CellItem(TypingIndicatorView.class, typingIndicatorId, R.layout.zui_cell_typing_indicator, typingState);
                        } else if (agentMessage instanceof AgentTextMessage) {
                            AgentTextMessage textMessage = (AgentTextMessage) agentMessage;
                            String message = textMessage.getMessage();
                            String agentName = textMessage.getAgentDetails().getAgentName();
                            boolean bot = textMessage.getAgentDetails().isBot();
                            AvatarState avatarState = AvatarStateFactory.a(textMessage.getAgentDetails());
                            AgentMessageView.a_2 messageState = new AgentMessageView.a_2(cellState, message, agentName, bot, avatarState,
                                    avatarStateRenderer);
                            cellItem = new CellItem(AgentMessageView.class, textMessage.getId(), R.layout.zui_cell_agent_message_view, messageState);
                        } else {
                            cellItem = null;
                        }
                    } else if (item instanceof ResponseOptionsMessage) {
                        ResponseOptionsMessage responseOptionsMessage = (ResponseOptionsMessage) item;
                        List<ResponseOption> options = responseOptionsMessage.getOptions();
                        // The same options item and presenter are built for both layouts; only the
                        // view class and layout id change with the flag.
                        ResponseOptionsItem optionsItem = new ResponseOptionsItem(options,
                                new ResponseOptionPresenter(cellActionListener, cellEventFactory, responseOptionsMessage), cellState);
                        // Stacked response options use the layout whose views the constructor
                        // keeps out of the recycled pool.
                        if (stackedResponseOptions) {
                            cellItem = new CellItem(StackedResponseOptionsView.class, responseOptionsMessage.getId(),
                                    R.layout.zui_cell_response_options_stacked, optionsItem);
                        } else {
                            cellItem = new CellItem(ResponseOptionsView.class, responseOptionsMessage.getId(),
                                    R.layout.zui_cell_response_options, optionsItem);
                        }
                    } else if (item instanceof SystemMessage) {
                        SystemMessage systemMessage = (SystemMessage) item;
                        SystemMessageItem systemMessageItem = new SystemMessageItem(cellState, systemMessage.getSystemMessage());
                        cellItem = new CellItem(SystemMessageView.class, systemMessage.getId(), R.layout.zui_cell_system_message, systemMessageItem);
                    } else {
                        cellItem = null;
                    }
                    if (cellItem != null) {
                        cellItems.add(cellItem);
                    }
                }
                cells = cellItems;
            }
            // Submitting hands the full new list to the adapter, built with a CellDiffCallback;
            // cells missing from it are removed and new ones added with the 300 ms animations.
            adapter.submitList(cells);
            // The loading flag is applied on every render; when false, the bar stops over
            // ANIMATION_DURATION.
            if (state.isLoading) {
                progressBar.start(AlmostRealProgressBar.i);
            } else {
                progressBar.stop(ANIMATION_DURATION);
            }

            ConnectionState connectionState = state.connectionState;
            ConnectionBannerController controller = this.connectionController;
            View retryButton = controller.retryButton;
            TextView labelView = controller.labelView;
            // getAndSet stores the new state and returns the previous one, so the label, retry
            // button and banner visibility change only on a transition; rendering the same state
            // twice leaves the banner untouched.
            if (controller.currentState.getAndSet(connectionState) != connectionState) {
                // Connection state ordinals: 2 reconnecting, 3 and 5 failed, 0, 1 and 4 hide the banner
                switch (connectionState.ordinal()) {
                    case 0:
                    case 1:
                    case 4:
                        controller.hideBanner();
                        break;
                    case 2:
                        // Reconnecting shows the banner without a retry button.
                        labelView.setText(R.string.zui_label_reconnecting);
                        retryButton.setVisibility(View.GONE);
                        controller.showBanner();
                        break;
                    case 3:
                        // This failed state shows the retry button, the only case in which it is
                        // made visible.
                        labelView.setText(R.string.zui_label_reconnecting_failed);
                        retryButton.setVisibility(View.VISIBLE);
                        controller.showBanner();
                        break;
                    case 5:
                        // Same label as the other failed state but with the retry button hidden.
                        labelView.setText(R.string.zui_label_reconnecting_failed);
                        retryButton.setVisibility(View.GONE);
                        controller.showBanner();
                        break;
                    // Ordinals with no case leave the banner as it was, though the new state is
                    // still stored by getAndSet.
                    default:
                        break;
                }
            }
            // Replaced on every non-null render, even when the connection state is unchanged, so
            // the retry listener always uses the handler and event factory from the latest call.
            controller.retryListener = new ViewEventListener(actionHandler, eventFactory);
        }
    }
}
